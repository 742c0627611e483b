/*
 * Screen that lists a compound's basic key-value properties. onCreate reads a WikiBaseInfo and a
 * molecule id from the Intent, builds a WikiPresenter with this activity as its WikiView, attaches
 * an empty KeyValueListAdapter to a ScrollListView and asks the presenter for the data by id. The
 * presenter answers through setMolDataDetailPc, which drops entries with empty values and hands
 * the rest to the adapter; the other WikiView callbacks do nothing here. The action bar shows an
 * up arrow and a menu whose item opens a MorePopWindow tagged "properties". Umeng page and session
 * tracking runs in onResume and onPause.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lorderel.mbapp.module.dictionary.view.adapter.KeyValueListAdapter;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailBasicActivity extends AppCompatActivity implements WikiView,View.OnClickListener {

    private ScrollListView basicDetailListView;
    private Button mBackBtn;
    /**
     * Holds the latest list from setMolDataDetailPc; deleteData filters this field rather than a
     * parameter, so it must be assigned before that call.
     */
    private List<DetailKeyValue> valueLists;
    private IWikiPresenter presenter;
    private KeyValueListAdapter keyValueAdapter;
    private Context mContext;
    private WikiBaseInfo wikiBaseInfo;
    /**
     * Starts empty but is overwritten in onCreate by the Intent extra, which is null when the
     * extra is missing; the same value goes to the presenter and to the pop window.
     */
    private String molId = "";
    private final String mPageName = "MolDataDetailBasicActivity";
    private LinearLayout mLLayoutBottom;
    private TextView mTViewContraband;//违禁化学品
    private Button mButton_Refresh;
    private TextView mTViewTitle;
    private Button mPostBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetail_basic);
        mContext = this;
        // The presenter is created before the views exist, but its request is only sent at the end
        // of onCreate, after the adapter is attached, so the reply finds an adapter to fill.
        presenter = new WikiPresenter(this, mContext);
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");

        // initLayout must run before setAdapter below, because it is what looks up
        // basicDetailListView.
        setActionBar();
        initLayout();
        initClickListener();

        valueLists = new ArrayList<DetailKeyValue>();
        keyValueAdapter = new KeyValueListAdapter(MolDataDetailBasicActivity.this);
        basicDetailListView.setAdapter(keyValueAdapter);

        initLayoutValue();
        // Results come back through setMolDataDetailPc.
        presenter.searchMolDataDetailPc(molId);
        // Logs a dictionary analytics event tagged "basic".
        MobclickAgentEvents.actionDict(mContext, "basic");
    }

    /**
     * Only the back button id is handled; any other view id falls through and is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn://返回
                finish();
                break;
            default:
                break;
        }
    }

    public void initLayout() {
        this.mBackBtn = ((Button) findViewById(R.id.backBtn));
        this.basicDetailListView = ((ScrollListView) findViewById(R.id.basicDetailList));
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
        // home is the up arrow enabled in setActionBar and closes the screen; action_new anchors a
        // MorePopWindow to that menu item's view, passing the molecule id, the section tag
        // "properties", -1 and the base info.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_new:
                MorePopWindow popWindow = new MorePopWindow(MolDataDetailBasicActivity.this, molId, "properties", -1, wikiBaseInfo);
                popWindow.showPopupWindow(findViewById(R.id.action_new));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setActionBar() {
        // The translucent status bar and tint are applied only on KitKat (API 19) or later, where
        // FLAG_TRANSLUCENT_STATUS exists; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        }

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar, so this screen
        // needs a theme that has one.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.title_wiki_chemical);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets the translucent-status bit with OR or clears it with AND-NOT, leaving every other
        // window flag untouched; the change takes effect only once setAttributes is called.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 设置屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha runs from 0 (fully transparent) to 1 (opaque); for example 0.5f shows the
        // window at half opacity and 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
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

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> list) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detailUpDown) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> list) {
        // A null list leaves whatever the adapter already shows.
        if (list != null) {
            // The raw list is stored first because deleteData reads this field; the filtered copy
            // then replaces it before it reaches the adapter.
            valueLists = list;
            valueLists = deleteData();
            keyValueAdapter.setValueList(valueLists);
        }
    }

    //删除数据源中value为空的数据
    private List<DetailKeyValue> deleteData() {
        // Returns a new list in the original order, holding only entries whose value is non-null
        // and non-empty; for example, values "A", "", null, "B" keep only the "A" and "B" entries.
        // A null or empty source yields an empty list, never null.
        List<DetailKeyValue> retuenValue = new ArrayList<DetailKeyValue>();
        if (null == valueLists || valueLists.size() <= 0) {
        } else {
            for (int i = 0; i < valueLists.size(); i++) {
                DetailKeyValue keyValue = valueLists.get(i);
                String value = keyValue.getValue();
                // A value made only of spaces has length greater than 0, so it is kept.
                if (value != null && value.length() > 0) {
                    retuenValue.add(keyValue);
                }
            }
        }
        return retuenValue;
    }

    @Override
    public void setMolDataDetailMSDS(String html) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> list) {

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
