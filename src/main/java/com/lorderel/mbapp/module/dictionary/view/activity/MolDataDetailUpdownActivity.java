/*
 * Shows a molecule's upstream and downstream molecules as a pinned-section list on its own screen.
 * onCreate reads the molecule id and a WikiBaseInfo from the launching Intent, sets up the tinted
 * status bar and the action bar, attaches a FastScrollAdapter and asks a WikiPresenter for the
 * stream data. The presenter replies through setMolDataDetailStream, which rebuilds the rows in
 * initListValue; the other WikiView callbacks are empty. Tapping a molecule row opens that
 * molecule's wiki detail and closes this screen. The menu opens a popup built from the same id and
 * WikiBaseInfo.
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
import android.widget.AdapterView;
import android.widget.Button;

import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.common.view.PinnedSectionListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.ItemMoldataInfo;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.module.dictionary.view.adapter.FastScrollAdapter;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailUpdownActivity extends AppCompatActivity implements View.OnClickListener, WikiView {


    /**
     * Set to this in onCreate; used as the context for the presenter, adapter, toasts and
     * analytics.
     */
    Context mContext;

    private Button mBackBtn;

    private PinnedSectionListView downDetailListView;

    private IWikiPresenter presenter;

    /**
     * Working list that initListValue rebuilds on each call; its rows are copied into an array for
     * the adapter.
     */
    private List<ItemMoldataInfo> downLists;

    private FastScrollAdapter downAdapter;

    /**
     * Null if the launching Intent had no "wikiBaseInfo" extra; it is passed unchanged to
     * MorePopWindow.
     */
    private WikiBaseInfo wikiBaseInfo;

    /**
     * onCreate overwrites this with the "molId" extra, which is null when that extra is absent.
     */
    private String molId = "";
    private final String mPageName = "MolDataDetailUpdownActivity";

    @Override
    protected void onPause() {
        super.onPause();

        // Reports both page end and session pause, mirroring onResume, so each start reported
        // there has a matching end.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    public void initLayout() {
        mBackBtn = (Button) findViewById(R.id.backBtn);
        downDetailListView = (PinnedSectionListView) findViewById(R.id.upList);
        downDetailListView.setFastScrollEnabled(false);
    }

    public void initLayoutValue() {
    }

    public void initClickListener() {

        downDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                ItemMoldataInfo itemInfo = (ItemMoldataInfo) adapterView.getItemAtPosition(position);
                // Type 0 marks a molecule row; initListValue builds section headers with type 1,
                // so taps on headers do nothing.
                if (itemInfo != null && itemInfo.type == 0) {

                    String molId = itemInfo.getMoldataInfo().getMol_id();
                    // Only a non-empty id opens a detail screen. A null or empty id shows a toast
                    // instead.
                    if (molId != null && molId.length() > 0) {
                        Intent intent = new Intent(mContext, MolDetailWikiDetailActivity.class);
                        intent.putExtra("molId", itemInfo.getMoldataInfo().getMol_id());
                        startActivity(intent);

                        // Finishing removes this screen from the back stack, so Back from the new
                        // detail screen does not return here.
                        MolDataDetailUpdownActivity.this.finish();
                    } else {

                        ToastUtils.showShort(mContext, R.string.msg_nowiki);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initLayout, because findViewById searches it.
        setContentView(R.layout.activity_productdetail_updown);
        mContext = this;
        presenter = new WikiPresenter(this, mContext);

        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");

        setActionBar();

        initLayout();
        initClickListener();

        downLists = new ArrayList<>();

        // The adapter is attached before the request is made, so the stream result always has an
        // adapter to fill.
        downAdapter = new FastScrollAdapter(mContext, R.layout.list_items_updown1);
        downDetailListView.setAdapter(downAdapter);

        initLayoutValue();

        // Issued last because setMolDataDetailStream writes into downLists and downAdapter, which
        // must exist by then.
        presenter.searchMolDataDetailStream(molId);

        MobclickAgentEvents.actionDict(mContext, "updownstream");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wiki, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setWikiDetail(WikiBaseInfo baseInfo) {

    }

    /**
     * 设置收藏
     *
     * @param isFollow
     */
    @Override
    public void setColletcView(boolean isFollow) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> detailPcList) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> detailSercurity) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> detailMapList) {

    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> detailPhyList) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detailStream) {
        initListValue(detailStream);
    }

    @Override
    public void setMolDataDetailToxic(String detailToxic) {

    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> detailRouteList) {

    }

    @Override
    public void setMolDataDetailMSDS(String msdsInfo) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customs) {

    }


    @Override
    public void setServerError(String error) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home (up) arrow, enabled in setActionBar, closes the screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_new: {
                // The popup is anchored to the menu item's view and gets molId and wikiBaseInfo
                // exactly as read from the Intent.
                MorePopWindow morePopWindow = new MorePopWindow(MolDataDetailUpdownActivity.this, molId, "precursor", -1, wikiBaseInfo);
                morePopWindow.showPopupWindow(findViewById(R.id.action_new));
            }
            break;
        }
        // Both handled cases still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    public void setActionBar() {

        // FLAG_TRANSLUCENT_STATUS exists from API 19. Below that, the status bar is left unchanged
        // and only the action bar is set up.
        if (Build.VERSION.SDK_INT >= 19) {

            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }

        ActionBar mActionBar = getSupportActionBar();
        // Showing the up arrow makes taps on it arrive as android.R.id.home in
        // onOptionsItemSelected.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle(R.string.title_wiki_updownstream);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit, and AND with its complement clears only
            // that bit, so other window flags stay as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Turns the stream data into rows: a header, then one row per molecule, for each non-empty
     * list, upstream first. With 2 upstream and 3 downstream molecules, the upstream header gets
     * list position 0, its molecules 1–2, the downstream header 3, its molecules 4–6, and the
     * section positions are 0 and 1.
     */
    public void initListValue(DetailUpDown detailUpDown) {

        // Clearing first keeps a repeated call from appending to the previous rows.
        downLists.clear();
        // For null input the list is cleared, but the adapter gets no new rows and keeps showing
        // whatever it had.
        if (detailUpDown != null) {

            List<MoldataInfo> upstream = detailUpDown.getUp();
            List<MoldataInfo> downstream = detailUpDown.getDown();

            // Counts the non-empty lists (0 to 2), so the adapter is sized before the
            // onSectionAdded calls below.
            int sectionCount = 0;
            if (upstream != null && upstream.size() > 0) {

                sectionCount++;
            }

            if (downstream != null && downstream.size() > 0) {

                sectionCount++;
            }

            downAdapter.prepareSections(sectionCount);
            // listPosition counts every row, headers included; sectionPosition counts only
            // headers.
            int listPosition = 0, sectionPosition = 0;
            if (upstream != null && upstream.size() > 0) {

                ItemMoldataInfo header = new ItemMoldataInfo(1, getString(R.string.title_detail_upstream));
                header.sectionPosition = sectionPosition;
                header.listPosition = listPosition++;
                downAdapter.onSectionAdded(header, sectionPosition);
                downLists.add(header);

                for (int j = 0; j < upstream.size(); j++) {

                    // Each row's text is the header title plus its index, e.g. "<upstream title> -
                    // 0". The molecule itself is attached through setMoldataInfo.
                    ItemMoldataInfo item = new ItemMoldataInfo(0, header.text + " - " + j);
                    item.sectionPosition = sectionPosition;
                    item.listPosition = listPosition++;
                    item.setMoldataInfo(upstream.get(j));
                    downLists.add(item);

                }
                // Moves to the next section, so the downstream header gets 1 here, or 0 when
                // upstream is empty.
                sectionPosition++;
            }

            // Downstream section
            if (downstream != null && downstream.size() > 0) {

                ItemMoldataInfo header = new ItemMoldataInfo(1, getString(R.string.title_detail_downstream));
                header.sectionPosition = sectionPosition;
                header.listPosition = listPosition++;
                downAdapter.onSectionAdded(header, sectionPosition);
                downLists.add(header);

                for (int j = 0; j < downstream.size(); j++) {

                    ItemMoldataInfo item = new ItemMoldataInfo(0, header.text + " - " + j);
                    item.sectionPosition = sectionPosition;
                    item.listPosition = listPosition++;
                    item.setMoldataInfo(downstream.get(j));
                    downLists.add(item);

                }
                sectionPosition++;
            }

            // When both lists are empty, prepareSections(0) has run but no rows are handed to the
            // adapter.
            if (downLists != null && downLists.size() > 0) {

                downAdapter.setDetailUpDownList(downLists.toArray(new ItemMoldataInfo[downLists.size()]));
            }
        }
    }
}
