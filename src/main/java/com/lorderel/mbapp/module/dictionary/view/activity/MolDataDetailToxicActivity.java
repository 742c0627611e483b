/*
 * Screen that renders a molecule's toxicity text as HTML in a WebView. onCreate reads molId and
 * wikiBaseInfo from the launching Intent, styles the action bar, finds and configures the WebView,
 * then asks the WikiPresenter for the toxicity data. The presenter delivers the text through
 * setMolDataDetailToxic, and setMolDataDetailMSDS would show its text the same way; both feed
 * setData, which replaces whatever the WebView showed before. The options menu closes the screen
 * or opens a MorePopWindow for this molecule.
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
import android.webkit.WebView;
import android.widget.Button;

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
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MolDataDetailToxicActivity extends AppCompatActivity implements View.OnClickListener,
        WikiView {

    private final String mPageName = "MolDataDetailToxicActivity";
    /**
     * Set to the activity itself in onCreate and used for the presenter and analytics.
     */
    private Context mContext;
    /**
     * 返回按钮
     */
    private Button mBackBtn;
    /**
     * A WebView despite the name, because the delivered text is rendered as HTML.
     */
    private WebView mTViewToxicValue;
    private IWikiPresenter presenter;

    /**
     * Replaced in onCreate by getStringExtra, which returns null if the Intent has no "molId"
     * extra.
     */
    private String molId = "";

    private WikiBaseInfo wikiBaseInfo;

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

    /**
     * Depends on initLayout having set mTViewToxicValue; each call replaces the whole page with
     * the new HTML.
     */
    private void setData(String data) {
        // Loaded with a (null) base URL: loadData read "#" and "%" in the text as URL escapes.
        mTViewToxicValue.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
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
    public void setMolDataDetailMSDS(String msds){
        setData(msds);
    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> nmrList) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> pcList) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> securityList) {

    }

    @Override
    public void setMolDataDetailToxic(String toxic) {

        setData(toxic);

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown upDown) {

    }

    @Override
    public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

    }


    public void initClickListener() {
    }


    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.backBtn);
        mTViewToxicValue = (WebView) findViewById(R.id.tv_toxic_value);
        // Sets UTF-8 as the WebView's default text encoding, which it uses for content that
        // declares no charset.
        mTViewToxicValue.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    public void initLayoutValue() {


    }

    @Override
    public void setServerError(String errMsg) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetail_toxic);
        mContext = MolDataDetailToxicActivity.this;
        presenter = new WikiPresenter(this, mContext);
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        setActionBar();
        initLayout();
        initClickListener();
        initLayoutValue();
        // The answer arrives through setMolDataDetailToxic, after initLayout has already prepared
        // the WebView.
        presenter.searchMolDataDetailToxic(molId);
        // Logs one analytics event under the tag "virulence" per screen creation.
        MobclickAgentEvents.actionDict(mContext, "virulence");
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
            case R.id.action_new :
                // Opens the popup for this molecule with section key "toxic", -1 and wikiBaseInfo,
                // anchored to the menu item's view.
                new MorePopWindow(this, molId,"toxic", -1, wikiBaseInfo).showPopupWindow(findViewById(R.id.action_new));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        // Ends page and session timing together, matching the two start calls in onResume.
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
        // Only on API 19 and up is the status bar made translucent and tinted with colorPrimary
        // behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }

        final ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setTitle(R.string.title_wiki_virulence);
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
