/*
 * Standalone screen that shows a molecule's safety data as a key/value list. onCreate reads molId
 * and wikiBaseInfo from the launching Intent, styles the action bar, binds the list to a
 * KeyValueSeListAdapter and asks the WikiPresenter for the security data. The presenter answers
 * through setMolDataDetailSecurity, which drops entries with empty values before handing the rest
 * to the adapter. The options menu either closes the screen or opens a MorePopWindow for this
 * molecule; all other WikiView callbacks do nothing.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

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
import com.lorderel.mbapp.module.dictionary.view.adapter.KeyValueSeListAdapter;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailSecurityActivity extends AppCompatActivity implements View.OnClickListener, WikiView {

    private final String mPageName = "MolDataDetailSecurityActivity";
    /**
     * Set to the activity itself in onCreate and used for the presenter and the analytics calls.
     */
    private Context mContext;
    /**
     * 返回按钮
     */
    private Button mBackBtn;

    private Button mPostBtn;

    private ScrollListView securityDetailListView;
    private KeyValueSeListAdapter keyValueAdapter;

    private IWikiPresenter presenter;

    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the Intent carries no
     * "molId" extra.
     */
    private String molId = "";
    private Button mButton_Refresh;
    private WikiBaseInfo wikiBaseInfo;

    /**
     * Holds the filtered list last handed to the adapter.
     */
    private List<Detail_KeyValue> valueLists;


    @Override
    public void onClick(View v) {
        // Only the back button finishes the screen; any other id falls through to default and is
        // ignored.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            default:
                break;

        }
    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> routeList) {

    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> phyList) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customsList) {

    }

    @Override
    public void setMolDataDetailToxic(String toxic) {

    }

    @Override
    public void setMolDataDetailMSDS(String html) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> nmrList) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> pcList) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> valueLists) {
        if (valueLists != null) {
            this.valueLists = valueLists;
            this.valueLists = deleteData();
            keyValueAdapter.setValueList(this.valueLists);
        }
    }

    /**
     * 删除value为空的
     */
    private List<Detail_KeyValue> deleteData() {
        List<Detail_KeyValue> newValueList = new ArrayList<>();
        if (valueLists != null && valueLists.size() > 0) {
            for (int i = 0; i < valueLists.size(); i++) {
                Detail_KeyValue detail_keyValue = valueLists.get(i);
                String value = detail_keyValue.getValue();
                if (value != null && value.length() > 0) {
                    newValueList.add(detail_keyValue);
                }
            }
        }
        return newValueList;
    }

    @Override
    public void setMolDataDetailStream(DetailUpDown upDown) {

    }

    @Override
    public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

    }


    public void initClickListener() {
    }


    /**
     * Called after setContentView, since findViewById searches the inflated layout.
     */
    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.backBtn);
        securityDetailListView = (ScrollListView) findViewById(R.id.securityDetailList);
    }

    public void initLayoutValue() {


    }

    @Override
    public void setServerError(String errMsg) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initLayout and setAdapter, which need the views from this layout.
        setContentView(R.layout.activity_productdetail_security);
        mContext = MolDataDetailSecurityActivity.this;
        presenter = new WikiPresenter(this, mContext);
        Intent intent = getIntent();
        // Stays null when the launcher passes no "wikiBaseInfo" extra, and is handed on as it is
        // to MorePopWindow.
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        // Relies on the theme providing a support action bar; without one getSupportActionBar
        // returns null and setActionBar throws.
        setActionBar();
        initLayout();
        initClickListener();
        // Adapter and list are ready before the request below, whose answer arrives through
        // setMolDataDetailSecurity.
        valueLists = new ArrayList<>();
        keyValueAdapter = new KeyValueSeListAdapter(this);
        securityDetailListView.setAdapter(keyValueAdapter);
        initLayoutValue();
        presenter.searchMolDataDetailSecurity(molId);
        MobclickAgentEvents.actionDict(mContext, "security");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wiki, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_new:
                // Opens the popup for this molecule with the section key "safetyinfo", -1 and
                // wikiBaseInfo, anchored to the menu item's view.
                new MorePopWindow(
                        this, molId, "safetyinfo", -1,
                        wikiBaseInfo).showPopupWindow(findViewById(R.id.action_new));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        // Ends the page timing and the session timing together, mirroring the two start calls in
        // onResume.
        MobclickAgent.onPause(mContext);  //统计时长

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);  //统计时长
    }

    /**
     * 设置标题的ＣＯＬＯＲ
     */
    public void setActionBar() {
        // On API 19 and up the status bar is made translucent and a tint view in colorPrimary is
        // drawn behind it; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }

        final ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setTitle(R.string.title_wiki_security);
    }

    @TargetApi(19)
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
    public void setColletcView(boolean collected) {

    }
}
