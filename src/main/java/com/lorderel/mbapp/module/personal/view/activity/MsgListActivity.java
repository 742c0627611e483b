/*
 * Shows the message center: the logged-in user's stored messages from the local database, laid out
 * by MsgListAdapter as a system row at position 0 followed by one row per adapter item.
 * prepareData reloads the rows in every onResume and on every NewMsgEvent delivered through
 * EventBus, so changes made in the detail screens show on return. Tapping the system row marks
 * every type "4" message read and opens MsgDetailListActivity for type "4". Tapping another row
 * opens it for that row's type, and the menu logs analytics and opens MsgSetActivity.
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
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.personal.biz.impl.AccountBiz;
import com.lorderel.mbapp.module.personal.view.adapter.MsgListAdapter;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate and used as the Context for the database, AccountBiz and
     * the Intents.
     */
    Context mContext;
    /**
     * 页面名称
     */
    private final String mPageName = "MsgListActivity";
    private ListView msgListView;
    private MsgListAdapter msgAdapter;
    private List<SysMessage> sysMsgLists;
    private SysMessage systemMsg;
    private TextView mTViewNULL;
    private String msglist;
    private String list_filter;
    private String filter;

    /**
     * 加载当前用户的全部消息并刷新列表
     */
    private void prepareData() {
        LoginInfo loginInfo = MbApplication.getInstance().getLordeRelUser();
        // getLordeRelUser() must return the logged-in user; messages of all types for that user id
        // are loaded.
        sysMsgLists = DbService.getInstance(mContext).loadAllSysMessage(loginInfo.getUser_id());
        // On a null or empty result the list is hidden and the placeholder shown; the adapter
        // keeps its previous rows, which stay hidden.
        if (sysMsgLists != null && sysMsgLists.size() > 0) {
            msgListView.setVisibility(View.VISIBLE);
            msgAdapter.setSysMessageList(sysMsgLists);
            mTViewNULL.setVisibility(View.GONE);
        } else {
            msgListView.setVisibility(View.GONE);
            mTViewNULL.setVisibility(View.VISIBLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit in the window flags changes; setAttributes applies it to
        // the window.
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
        msgListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                SysMessage sysMessage = null;
                int location = 0;
                // A tap on the system row (position 0) marks all type "4" messages read, here and
                // on the server; a category row reads nothing here. location stays 0 either way.
                for (int i = 0; position == 0 && i < sysMsgLists.size(); i++) {
                    // getMsgType() must be non-null for every loaded message, or this equals call
                    // throws.
                    if (sysMsgLists.get(i).getMsgType().equals("4")) {
                        sysMessage = sysMsgLists.get(i);
                        sysMessage.setMsgIsRead("1");
                        DbService.getInstance(mContext).updateSysMessage(sysMessage);//修改msg读取状态
                        new AccountBiz(mContext).msgRead(sysMessage.getMsgId());
                        if (i < position) {
                            location++;
                        }
                    }
                }

                // Row 0 of MsgListAdapter is the system row, which lists the type "4" messages;
                // row k shows the category of adapter item k-1.
                if (position == location) {//点击的为系统消息

                    // Posted after the reads are saved, so subscribers, this activity among them,
                    // reload from the database and see the messages as read.
                    EventBus.getDefault().post(new NewMsgEvent());
                    intent = new Intent(mContext, MsgDetailListActivity.class);
                    intent.putExtra("msgType", "4");
                    startActivity(intent);
                } else {

                    // Example: a tap on row 2 reads adapter item 1, and if that item's type is
                    // "3", MsgDetailListActivity opens for type "3".
                    SysMessage categoryMessage = msgAdapter.getItem(position - 1);
                    // getMsgType() must hold a decimal integer, or parseInt throws
                    // NumberFormatException; any type other than 1, 2 or 3 opens nothing.
                    int type = Integer.parseInt(categoryMessage.getMsgType());
                    switch (type) {
                        case 1://询价消息
                            intent = new Intent(mContext, MsgDetailListActivity.class);
                            intent.putExtra("msgType", categoryMessage.getMsgType());
                            startActivity(intent);
                            break;
                        case 2://活动消息
                            intent = new Intent(mContext, MsgDetailListActivity.class);
                            intent.putExtra("msgType", categoryMessage.getMsgType());
                            startActivity(intent);
                            break;
                        case 3://资讯消息
                            intent = new Intent(mContext, MsgDetailListActivity.class);
                            intent.putExtra("msgType", categoryMessage.getMsgType());
                            startActivity(intent);
                            break;
                        default:
                            break;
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
        // use msgListView.
        msgListView = (ListView) findViewById(R.id.sysmsgList);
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
        setContentView(R.layout.activity_list_sysmsg);
        mContext = this;
        setActionBar();
        initLayout();
        initClickListener();
        sysMsgLists = new ArrayList<>();
        // Nothing is loaded here; onResume, which follows onCreate, runs prepareData once the
        // adapter is attached.
        msgAdapter = new MsgListAdapter(this);
        msgListView.setAdapter(msgAdapter);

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
     * EventBus calls this on the main thread for each posted NewMsgEvent, including the one this
     * activity posts on a system-row tap.
     */
    public void onEventMainThread(NewMsgEvent event) {
        prepareData();
        msgAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Both menu actions are logged under minemsg, with back or set as the action.
                MobclickAgentEvents.actionEvent(this, "minemsg", "back");
                finish();
                break;
            case R.id.action_msgset:
                MobclickAgentEvents.actionEvent(this, "minemsg", "set");
                Intent intent = new Intent(this, MsgSetActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
        // The handled cases also return the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so messages marked read in MsgDetailListActivity show as read
        // here even without an event.
        prepareData();
        msgAdapter.notifyDataSetChanged();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    public void setActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//>=4.4提供沉浸式状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }
        // getSupportActionBar() must be non-null, so the theme has to provide an action bar.
        android.support.v7.app.ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle(R.string.title_msgcenter);
    }

}
