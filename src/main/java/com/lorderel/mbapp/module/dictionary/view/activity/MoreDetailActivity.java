/*
 * Shows a molecule page's "more" section menu as its own screen and reports the picked section
 * back through an EventBus post. onCreate reads the intent extras into fields. initLayout then
 * looks up every row view. initLayoutValue colours the row of the current section, hides rows
 * whose WikiBaseInfo flag is off, adds one row per NMR group and wires each row to show. show
 * compares the pick with type and select, posts a DetailEvent only when they differ, and finishes
 * the activity either way. onResume and onPause report the page to the analytics agent.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.Event.setting.DetailEvent;
import com.lorderel.mbappa.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Full-screen form of the "more" menu. It uses the same more_popup_dialog layout and opens the
 * chosen section as MorePopWindow does (show), but closes with finish() instead of
 * dismiss(). All input arrives as the intent extras wikiBaseInfo, molId, type and select.
 */
public class MoreDetailActivity extends Activity {

    /**
     * Page key passed to both onPageStart and onPageEnd; the two calls pair up only when they use
     * the same string.
     */
    private final String mPageName = "MoreDetailActivity";
    /**
     * Row containers for the eight fixed sections. Each gets a click listener and its visibility
     * from a WikiBaseInfo flag in initLayoutValue.
     */
    private RelativeLayout chemicalLayout;
    private RelativeLayout phyLayout;
    private RelativeLayout customsLayout;
    private RelativeLayout securityLayout;
    private RelativeLayout routeLayout;
    private RelativeLayout virulenceLayout;
    private RelativeLayout msdsLayout;
    private RelativeLayout streamLayout;
    /**
     * Row labels, coloured blue for the current section and grey-black otherwise.
     */
    private TextView tv_chemical;
    private TextView tv_phy;
    private TextView tv_security;
    private TextView tv_virulence;
    private TextView tv_customs;
    private TextView tv_route;
    private TextView tv_msds;
    private TextView tv_stream;
    /**
     * Per-row marker images, VISIBLE only on the current section's row.
     */
    private ImageView iv_chemical;
    private ImageView iv_phy;
    private ImageView iv_security;
    private ImageView iv_virulence;
    private ImageView iv_customs;
    private ImageView iv_route;
    private ImageView iv_msds;
    private ImageView iv_stream;

    /**
     * Container that receives one inflated wiki_more_cell row per NMR group.
     */
    private LinearLayout pop_layout;
    /**
     * Close control; its listener finishes the activity without posting any event.
     */
    private Button editBtn;
    /**
     * Section data from the "wikiBaseInfo" extra; when it is null, initLayoutValue does nothing at
     * all.
     */
    private WikiBaseInfo wikiBaseInfo;
    private String molId;
    /**
     * Key of the section the molecule page is currently showing, for example "msds" or "hnmr". If
     * the extra is absent it is null: then no row is highlighted and every pick posts an event,
     * because section.equals(null) is false.
     */
    String type;
    /**
     * Index of the NMR group currently shown, or -1 when the extra is missing. Fixed sections are
     * always reported with -1.
     */
    private int select;
    /**
     * Set to this in onCreate; used for resources, the inflater and the analytics calls.
     */
    private Context mContext;

    /**
     * Android creates activities through this no-argument constructor, so all setup waits for
     * onCreate.
     */
    public MoreDetailActivity() {

    }

    /**
     * Must run after setContentView, since findViewById searches the inflated more_popup_dialog
     * content. The same ids are looked up by MorePopWindow.
     */
    public void initLayout() {
        editBtn = (Button) findViewById(R.id.editBtn);
        chemicalLayout = (RelativeLayout) findViewById(R.id.chemical_layout);
        phyLayout = (RelativeLayout) findViewById(R.id.phy_layout);
        securityLayout = (RelativeLayout) findViewById(R.id.security_layout);
        virulenceLayout = (RelativeLayout) findViewById(R.id.virulence_layout);
        customsLayout = (RelativeLayout) findViewById(R.id.customs_layout);
        routeLayout = (RelativeLayout) findViewById(R.id.route_layout);
        msdsLayout = (RelativeLayout) findViewById(R.id.msds_layout);
        streamLayout = (RelativeLayout) findViewById(R.id.stream_layout);
        tv_chemical = (TextView) findViewById(R.id.tv_chemical);
        tv_phy = (TextView) findViewById(R.id.tv_phy);
        tv_security = (TextView) findViewById(R.id.tv_security);
        tv_virulence = (TextView) findViewById(R.id.tv_virulence);
        tv_customs = (TextView) findViewById(R.id.tv_customs);
        tv_route = (TextView) findViewById(R.id.tv_route);
        tv_msds = (TextView) findViewById(R.id.tv_msds);
        tv_stream = (TextView) findViewById(R.id.tv_stream);
        iv_chemical = (ImageView) findViewById(R.id.iv_chemical);
        iv_phy = (ImageView) findViewById(R.id.iv_phy);
        iv_security = (ImageView) findViewById(R.id.iv_security);
        iv_virulence = (ImageView) findViewById(R.id.iv_virulence);
        iv_customs = (ImageView) findViewById(R.id.iv_customs);
        iv_route = (ImageView) findViewById(R.id.iv_route);
        iv_msds = (ImageView) findViewById(R.id.iv_msds);
        iv_stream = (ImageView) findViewById(R.id.iv_stream);
        pop_layout = (LinearLayout) findViewById(R.id.pop_layout);
    }

    /**
     * Highlights, wires and filters the rows from type, select and wikiBaseInfo, so initLayout
     * must have run first. With a null wikiBaseInfo nothing here runs: the rows keep their layout
     * defaults and no listener is set, the close button's included.
     */
    public void initLayoutValue() {
        if (wikiBaseInfo != null) {

            // One of the eight fixed rows turns blue with its marker when type equals its key. For
            // "hnmr" or any other key, all eight stay grey with hidden markers.
            if ("properties".equals(type)) {
                tv_chemical.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                iv_chemical.setVisibility(View.VISIBLE);
            } else {
                tv_chemical.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                iv_chemical.setVisibility(View.GONE);
            }

            if ("phyinfo".equals(type)) {
                tv_phy.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                iv_phy.setVisibility(View.VISIBLE);
            } else {
                tv_phy.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                iv_phy.setVisibility(View.GONE);
            }

            if ("safetyinfo".equals(type)) {
                tv_security.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                iv_security.setVisibility(View.VISIBLE);
            } else {
                tv_security.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                iv_security.setVisibility(View.GONE);
            }

            if ("toxic".equals(type)) {
                tv_virulence.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                iv_virulence.setVisibility(View.VISIBLE);
            } else {
                tv_virulence.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                iv_virulence.setVisibility(View.GONE);
            }

            if ("customs".equals(type)) {
                tv_customs.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                iv_customs.setVisibility(View.VISIBLE);
            } else {
                tv_customs.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                iv_customs.setVisibility(View.GONE);
            }

            if ("synthetise".equals(type)) {
                tv_route.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                iv_route.setVisibility(View.VISIBLE);
            } else {
                tv_route.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                iv_route.setVisibility(View.GONE);
            }

            if ("msds".equals(type)) {
                tv_msds.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                iv_msds.setVisibility(View.VISIBLE);
            } else {
                tv_msds.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                iv_msds.setVisibility(View.GONE);
            }

            if ("precursor".equals(type)) {
                tv_stream.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                iv_stream.setVisibility(View.VISIBLE);
            } else {
                tv_stream.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                iv_stream.setVisibility(View.GONE);
            }

            // Closing here sends no DetailEvent, so the molecule page keeps its current tab.
            editBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // Each fixed row passes its section key with index -1. show skips the post when that
            // key is already the current type and select is -1.
            chemicalLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    show("properties", -1);

                }
            });

            phyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show("phyinfo", -1);
                }
            });

            securityLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show("safetyinfo", -1);
                }
            });

            virulenceLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show("toxic", -1);
                }
            });

            customsLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show("customs", -1);

                }
            });
            routeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show("synthetise", -1);

                }
            });

            msdsLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show("msds", -1);

                }
            });

            streamLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show("precursor", -1);
                }
            });

            if (wikiBaseInfo != null) {

                if (wikiBaseInfo.isHnmr()) {
                    List<DetailNmrInfo> mapdata = wikiBaseInfo.getMapdata();
                    if (mapdata != null) {
                        // Rows are appended to pop_layout in list order, so row i stands for
                        // mapdata.get(i) and carries i as its NMR index.
                        for (int i = 0; i < mapdata.size(); i++) {
                            final DetailNmrInfo detailNmrInfo = mapdata.get(i);
                            // Inflated with pop_layout as parent only for its layout params
                            // (attachToRoot false); the addView call below attaches it.
                            final View pop_cell_view = LayoutInflater.from(mContext).inflate(R.layout.wiki_more_cell, pop_layout, false);
                            TextView title_wiki_nmr = (TextView) pop_cell_view.findViewById(R.id.title_wiki_nmr);
                            ImageView iv_nmr = (ImageView) pop_cell_view.findViewById(R.id.iv_nmr);
                            title_wiki_nmr.setText(detailNmrInfo.getName());

                            // Copy of i for the listener, since the anonymous class cannot capture
                            // the loop variable that keeps changing.
                            final int postion = i;
                            // Highlighting needs both the index and the "hnmr" type: with select 1
                            // but type "msds", row 1 stays grey.
                            if (select == i && "hnmr".equals(type)) {
                                title_wiki_nmr.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                                iv_nmr.setVisibility(View.VISIBLE);
                            } else {
                                title_wiki_nmr.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                                iv_nmr.setVisibility(View.GONE);
                            }

                            pop_cell_view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The list is read again at click time, and the click is
                                    // ignored if the list has become null or empty.
                                    List<DetailNmrInfo> mapdata = wikiBaseInfo.getMapdata();

                                    if (mapdata != null && mapdata.size() > 0) {
                                        // The NMR section, at this group's index.
                                        show("hnmr", postion);
                                    }


                                }
                            });
                            pop_layout.addView(pop_cell_view);
                        }
                    }
                }

                // Row keys and flag names do not line up one to one. The "properties" row follows
                // isBasic(), the "phyinfo" row isProperties(), "synthetise" isSynthesis() and
                // "precursor" isPrecursor(). A hidden row takes no clicks.
                if (wikiBaseInfo.isBasic()) {
                    chemicalLayout.setVisibility(View.VISIBLE);
                } else {
                    chemicalLayout.setVisibility(View.GONE);
                }

                if (wikiBaseInfo.isProperties()) {
                    phyLayout.setVisibility(View.VISIBLE);
                } else {
                    phyLayout.setVisibility(View.GONE);
                }

                if (wikiBaseInfo.isSafetyinfo()) {
                    securityLayout.setVisibility(View.VISIBLE);
                } else {
                    securityLayout.setVisibility(View.GONE);
                }

                if (wikiBaseInfo.isToxic()) {
                    virulenceLayout.setVisibility(View.VISIBLE);
                } else {
                    virulenceLayout.setVisibility(View.GONE);
                }

                if (wikiBaseInfo.isCustoms()) {
                    customsLayout.setVisibility(View.VISIBLE);
                } else {
                    customsLayout.setVisibility(View.GONE);
                }

                if (wikiBaseInfo.isSynthesis()) {
                    routeLayout.setVisibility(View.VISIBLE);
                } else {
                    routeLayout.setVisibility(View.GONE);
                }
                if (wikiBaseInfo.isMsds()) {
                    msdsLayout.setVisibility(View.VISIBLE);
                } else {
                    msdsLayout.setVisibility(View.GONE);
                }

                if (wikiBaseInfo.isPrecursor()) {
                    streamLayout.setVisibility(View.VISIBLE);
                } else {
                    streamLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Opens the chosen section (type key, NMR index or -1) by DetailEvent, to which the molecule
     * page switches its tab, and closes.
     */
    private void show(String section, int index) {
        // Worked case: type "hnmr", select 2. Tapping NMR row 2 gives an equal section and index,
        // so nothing is posted; row 0 differs in index and posts DetailEvent("hnmr", 0). The
        // screen finishes in both cases.
        if (!section.equals(type) || index != select) {
            EventBus.getDefault().post(new DetailEvent(section, index));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initLayout looks up views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_popup_dialog);
        // Set before initLayoutValue, which reads colors through mContext.
        mContext = this;
        Intent intent = getIntent();
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        molId = intent.getStringExtra("molId");
        type = intent.getStringExtra("type");
        // The default -1 matches no NMR row, since row indices start at 0.
        select = intent.getIntExtra("select", -1);
        // Order matters: views are looked up first, then initLayoutValue dereferences those view
        // fields.
        initLayout();
        initLayoutValue();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page view first, then pauses the session, reversing onResume's order.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts timing this page under mPageName; onPause closes it.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
