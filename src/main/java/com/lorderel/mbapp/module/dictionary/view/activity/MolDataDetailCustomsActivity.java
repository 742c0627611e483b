/*
 * Screen that lists a compound's customs data. onCreate reads a WikiBaseInfo and a molecule id
 * from the Intent, creates a WikiPresenter with this activity as its view, attaches a
 * CustomsListAdapter that is given this activity's Handler, and requests the customs data by id.
 * setMolDataDetailCustoms passes a non-null reply straight to the adapter without filtering. When
 * the Handler receives message 1, it resizes the ScrollListView to a fixed 46dp per row plus
 * dividers. The action bar and the "customs" pop window menu work as on the basic screen, with
 * Umeng page and session tracking in onResume and onPause.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.module.dictionary.view.adapter.CustomsListAdapter;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailCustomsActivity extends AppCompatActivity implements WikiView, View.OnClickListener {
    private Button mBackBtn;

    private List<DetailCustoms> customsLists;
    private IWikiPresenter presenter;
    private CustomsListAdapter customsAdapter;
    private Context mContext;
    private WikiBaseInfo wikiBaseInfo;
    private String molId = "";
    private final String mPageName = "MolDataDetailCustomsActivity";
    /**
     * Package-private and looked up in initLayout; the Handler resizes this view when it receives
     * message 1.
     */
    ScrollListView customsDetailListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetail_customs);
        mContext = this;
        presenter = new WikiPresenter(this, mContext);
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        setActionBar();
        initLayout();
        initClickListener();
        customsLists = new ArrayList<DetailCustoms>();
        // The adapter receives mHandler; field initializers run before onCreate, so the handler
        // already exists here.
        customsAdapter = new CustomsListAdapter(this, mHandler);
        customsDetailListView.setAdapter(customsAdapter);
        initLayoutValue();
        // The reply comes back through setMolDataDetailCustoms.
        presenter.searchMolDataDetailCustoms(molId);
        MobclickAgentEvents.actionDict(mContext, "customs");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    public void initLayout() {
        this.mBackBtn = ((Button) findViewById(R.id.backBtn));
        this.customsDetailListView = ((ScrollListView) findViewById(R.id.customsDetailList));
    }

    public void initLayoutValue() {

    }

    public void initClickListener() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_wiki, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_new:
                // Same pop window as the basic screen, but tagged with the section "customs".
                MorePopWindow popWindow = new MorePopWindow(MolDataDetailCustomsActivity.this, molId, "customs", -1, wikiBaseInfo);
                popWindow.showPopupWindow(findViewById(R.id.action_new));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setActionBar() {

        // Translucent status and tint are applied only on API 19 or later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.title_wiki_customs);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    /**
     * Built during activity construction on the main thread, so handleMessage runs there and can
     * change views; only what == 1 is acted on, and other codes are ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    setListViewHeightBasedOnChildren(customsDetailListView);
                    break;
            }

        }
    };

    /**
     * The height comes from the item count alone, not from measuring rows; for example, 3 items at
     * density 2.0 with a 1px divider give 3 × (92 + 1) = 279px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the list view is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // 每个子项按固定的46dp计算
            totalHeight += Dp2Px(getApplicationContext(), 46);
            // One divider height is added per item, including after the last one.
            totalHeight += listView.getDividerHeight();
        }

        // Writing the new height into the existing params and reapplying them triggers a fresh
        // layout; an adapter with no items sets the height to 0.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 before the int cast to round to the
     * nearest pixel: 46dp at density 2.75 is 126.5, which becomes 127.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> list) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detailUpDown) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> list) {

    }

    @Override
    public void setMolDataDetailMSDS(String html) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> list) {
        // A null reply is ignored; otherwise the list is stored as-is, with no removal of empty
        // entries, and handed to the adapter.
        if (list != null) {
            this.customsLists = list;
            customsAdapter.setDetailCustomsList(customsLists);
        }
    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> list) {

    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> list) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> list) {

    }

    @Override
    public void setWikiDetail(WikiBaseInfo detail) {

    }

    @Override
    public void setServerError(String error) {

    }

    @Override
    public void setMolDataDetailToxic(String html) {

    }

    @Override
    public void setColletcView(boolean isCollected) {

    }

}
