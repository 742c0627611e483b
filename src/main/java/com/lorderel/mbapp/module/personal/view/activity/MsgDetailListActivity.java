/*
 * Shows the logged-in user's stored messages of one type, chosen by the msgType extra, as a list,
 * or as a placeholder text when there are none. prepareData reads the local database and hands the
 * rows to MsgDetailListAdapter. It runs once in onCreate and again on every NewMsgEvent delivered
 * through EventBus, for which the activity is registered from onCreate to onDestroy. A tapped row
 * is marked read before its page opens, and the menu leads to MsgSetActivity. msgType drives the
 * query, the action bar title and the analytics keys.
 */
package com.lorderel.mbapp.module.personal.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.view.adapter.MsgDetailListAdapter;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored messages of one type, given by the "msgType" extra ("1" to "4"), for the
 * logged-in user. Tapping an item marks it read and opens its detail screen.
 */
public class MsgDetailListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate and used as the Context for the database, AccountBiz and
     * the Intents.
     */
    Context mContext;
    /**
     * 页面名称
     */
    private final String mPageName = "MsgDetailListActivity";
    private ListView msgDetailListView;
    private MsgDetailListAdapter msgDetailAdapter;
    private List<SysMessage> msgDetailLists;
    private SysMessage orderMsg;
    private TextView mTViewNULL;
    private String msgDetaillist;
    private String list_filter;
    private String filter;

    /**
     * Null when the extra is missing; every comparison here is written as "x".equals(msgType), so
     * null matches no branch.
     */
    String msgType;

    /**
     * 加载当前用户该类型的消息并刷新列表
     */
    private void prepareData() {
        // getLordeRelUser() must return the logged-in user, since its user id is read without a
        // check and limits the query to that user.
        LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
        msgDetailLists = DbService.getInstance(mContext).loadSysMessage(msgType, loginInfo.getUser_id());
        // On a null or empty result the ListView is hidden and the placeholder shown; the adapter
        // keeps its previous rows, which stay hidden.
        if (msgDetailLists != null && msgDetailLists.size() > 0) {
            msgDetailListView.setVisibility(View.VISIBLE);
            msgDetailAdapter.setSysMessageList(msgDetailLists);
            mTViewNULL.setVisibility(View.GONE);
        } else {
            msgDetailListView.setVisibility(View.GONE);
            mTViewNULL.setVisibility(View.VISIBLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared, and the window's other flags are
        // kept; setAttributes applies the change to the window.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 监听事件
     */
    public void initClickListener() {
        msgDetailListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns an Object, so the cast relies on the adapter holding SysMessage
                // rows.
                SysMessage sysMessage = (SysMessage) msgDetailAdapter.getItem(position);
                // The read state is saved here and on the server and the list redrawn before
                // navigating, so the item already shows as read on return; NewMsgEvent lowers the
                // badges.
                sysMessage.setMsgIsRead("1");
                DbService.getInstance(mContext).updateSysMessage(sysMessage);//修改msg读取状态
                new AccountBiz(mContext).msgRead(sysMessage.getMsgId());
                // This activity receives the event as well, so its onEventMainThread reloads the
                // rows from the database with the new read state.
                EventBus.getDefault().post(new NewMsgEvent());
                msgDetailAdapter.notifyDataSetChanged();

                if (sysMessage != null) {

                    // Types "3", "2" and "1" open the message's page (msgdetail, keyed by the
                    // message id) in HTMLActivity. Any other type is only marked
                    // read. getMsgType() must not be null here.
                    if (sysMessage.getMsgType().equals("3")) {

                        Intent intent = new Intent(mContext, HTMLActivity.class);
                        // The three branches differ only in the title, which is the same string
                        // setActionBar uses for that type; for msgId 57 the url ends in ?mid=57.
                        intent.putExtra("title", getString(R.string.title_msgset_consult));
                        intent.putExtra("url", MbAppConfig.get_URL_MSGDETAIL() + "?mid=" + sysMessage.getMsgId());
                        startActivity(intent);
                    } else if (sysMessage.getMsgType().equals("2")) {
                        Intent intent = new Intent(mContext, HTMLActivity.class);
                        intent.putExtra("title", getString(R.string.title_msgset_activity));
                        intent.putExtra("url", MbAppConfig.get_URL_MSGDETAIL() + "?mid=" + sysMessage.getMsgId());
                        startActivity(intent);
                    } else if (sysMessage.getMsgType().equals("1")) {
                        Intent intent = new Intent(mContext, HTMLActivity.class);
                        intent.putExtra("title", getString(R.string.title_msgset_inquire));
                        intent.putExtra("url", MbAppConfig.get_URL_MSGDETAIL() + "?mid=" + sysMessage.getMsgId());
                        startActivity(intent);
                    }

                }
            }
        });
    }


    /**
     * 初始化1个布局文件中的控件
     */
    public void initLayout() {
        // Must run after setContentView and before initClickListener and setAdapter, both of which
        // use msgDetailListView.
        msgDetailListView = (ListView) findViewById(R.id.ordermsgList);
        mTViewNULL = (TextView) findViewById(R.id.textNull);
    }


    /**
     * 点击返回按钮
     *
     * @param v R.id.backBtn
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_msgdetail);
        mContext = this;
        // Read before setActionBar, which picks the title from it, and before prepareData, which
        // queries by it.
        msgType = getIntent().getStringExtra("msgType");
        setActionBar();
        initLayout();
        initClickListener();
        msgDetailLists = new ArrayList<SysMessage>();
        // The adapter must be attached before prepareData passes it the loaded rows; the empty
        // list above is then replaced by the query result.
        msgDetailAdapter = new MsgDetailListAdapter(this);
        msgDetailListView.setAdapter(msgDetailAdapter);
        prepareData();

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_msgset item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_msgset, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the EventBus registration made in onCreate and the analytics page session begun in
        // onResume.
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);

    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the main thread for
     * each posted NewMsgEvent; it reloads the rows so that read states match the database.
     */
    public void onEventMainThread(NewMsgEvent event) {
        prepareData();
        msgDetailAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Back is logged under newsmsg for type "3" and inquirymsg for type "1"; type "2",
                // type "4" and any other value log nothing.
                if ("3".equals(msgType)) {//资讯
                    MobclickAgentEvents.actionEvent(this, "newsmsg", "back");
                } else if ("2".equals(msgType)) {//活动

                } else if ("1".equals(msgType)) {//询价
                    MobclickAgentEvents.actionEvent(this, "inquirymsg", "back");

                }
                finish();
                break;

            case R.id.action_msgset:
                if ("3".equals(msgType)) {//资讯
                    MobclickAgentEvents.actionEvent(this, "newsmsg", "set");
                } else if ("2".equals(msgType)) {//活动

                } else if ("1".equals(msgType)) {//询价
                    MobclickAgentEvents.actionEvent(this, "inquirymsg", "set");
                }
                // Opens the settings screen without finishing, so this list stays underneath.
                Intent intent = new Intent(this, MsgSetActivity.class);
                startActivity(intent);
                break;

            default:
                break;


        }
        // The handled cases also fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only redraws the current rows and does not query the database; a tap has already applied
        // its read state in onItemClick.
        msgDetailAdapter.notifyDataSetChanged();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    public void setActionBar() {
        // The status bar is tinted only on API 19 and later, which matches the TargetApi of
        // setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//>=4.4提供沉浸式状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        }
        // getSupportActionBar() must be non-null, so the theme has to provide an action bar.
        android.support.v7.app.ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        // An msgType other than "1" to "4" leaves the title empty.
        String title = "";
        if ("3".equals(msgType)) {
            title = getString(R.string.title_msgset_consult);
        } else if ("2".equals(msgType)) {
            title = getString(R.string.title_msgset_activity);
        } else if ("1".equals(msgType)) {
            title = getString(R.string.title_msgset_inquire);
        } else if ("4".equals(msgType)) {
            title = getString(R.string.title_sysmsg);
        }
        mActionBar.setTitle(title);
    }

}
