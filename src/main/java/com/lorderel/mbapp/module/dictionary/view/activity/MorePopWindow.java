/*
 * Builds a full-width drop-down PopupWindow listing a molecule page's sections. When a different
 * section is picked, it tells the page by EventBus and finishes the host activity. The constructor
 * inflates more_popup_dialog, sizes and styles the window and logs an analytics event. It then
 * highlights the current row from type and select, wires every row to show, adds one row per NMR
 * group and hides rows whose WikiBaseInfo flag is off. showPopupWindow toggles the window below an
 * anchor view. show always dismisses first and only posts and finishes when the pick differs from
 * type and select.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.Event.setting.DetailEvent;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbappa.R;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Drop-down form of the "more" menu. It is built from the same more_popup_dialog layout as
 * MoreDetailActivity and opens the chosen section the same way (show). A chosen row closes it
 * with dismiss() instead of finish().
 */
public class MorePopWindow extends PopupWindow {

    /**
     * Root of the inflated more_popup_dialog, used as the window content and for every view
     * lookup.
     */
    private View conentView;
    /**
     * Full display width in pixels, read in the constructor and used as the window width.
     */
    private int w;
    private LinearLayout pop_layout;
    /**
     * Action bar height in pixels from the theme. It stays 0 when actionBarSize does not resolve,
     * which leaves only the -6 offset in showPopupWindow.
     */
    private int actionBarHeight;
    /**
     * Host activity, finished by show when a different section is picked.
     */
    private final Activity activity;
    /**
     * Current section key and NMR index, fixed at construction and compared against each pick in
     * show.
     */
    private final String type;
    private final int select;

    /**
     * All setup happens here, so each popup reflects the type, select and wikiBaseInfo it was
     * built with, and a later section needs a new instance. wikiBaseInfo may be null: then no NMR
     * rows are added, and the fixed rows keep their layout visibility but stay clickable.
     */
    public MorePopWindow(final Activity mContext, final String molId, final String type, int select, final WikiBaseInfo wikiBaseInfo) {
        this.activity = mContext;
        this.type = type;
        this.select = select;
        LayoutInflater inflater = (LayoutInflater) mContext
               .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are not applied; the window size
        // comes from setWidth and setHeight instead.
        conentView = inflater.inflate(R.layout.more_popup_dialog, null);
        pop_layout = (LinearLayout) conentView.findViewById(R.id.pop_layout);
        w = mContext.getWindowManager().getDefaultDisplay().getWidth();

        // Logged once per constructed popup, whether or not it is ever shown.
        MobclickAgentEvents.actionEvent(mContext, "wikipage", "more");

        final TypedValue tv = new TypedValue();// 准备一个变量
        // The resolved value is a dimension, which complexToDimensionPixelSize converts with the
        // display metrics; for example, 56dp at density 3.0 gives 168 px.
        if (mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, mContext.getResources().getDisplayMetrics());
        }
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Outside touches dismiss the window, and being focusable lets it take key input such as
        // back.
        this.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个黑色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xff000000);
        // 刷新状态并设置弹出窗体的背景
        this.update();
        this.setBackgroundDrawable(dw);

        // These views use the same ids as MoreDetailActivity.initLayout but are locals; only the
        // listeners below keep them.
        Button editBtn = (Button) conentView.findViewById(R.id.editBtn);
        RelativeLayout chemicalLayout = (RelativeLayout) conentView.findViewById(R.id.chemical_layout);
        RelativeLayout phyLayout = (RelativeLayout) conentView.findViewById(R.id.phy_layout);
        RelativeLayout securityLayout = (RelativeLayout) conentView.findViewById(R.id.security_layout);
        RelativeLayout virulenceLayout = (RelativeLayout) conentView.findViewById(R.id.virulence_layout);
        RelativeLayout customsLayout = (RelativeLayout) conentView.findViewById(R.id.customs_layout);
        RelativeLayout routeLayout = (RelativeLayout) conentView.findViewById(R.id.route_layout);
        RelativeLayout msdsLayout = (RelativeLayout) conentView.findViewById(R.id.msds_layout);
        RelativeLayout streamLayout = (RelativeLayout) conentView.findViewById(R.id.stream_layout);

        TextView tv_chemical = (TextView) conentView.findViewById(R.id.tv_chemical);
        TextView tv_phy = (TextView) conentView.findViewById(R.id.tv_phy);
        TextView tv_security = (TextView) conentView.findViewById(R.id.tv_security);
        TextView tv_virulence = (TextView) conentView.findViewById(R.id.tv_virulence);
        TextView tv_customs = (TextView) conentView.findViewById(R.id.tv_customs);
        TextView tv_route = (TextView) conentView.findViewById(R.id.tv_route);
        TextView tv_msds = (TextView) conentView.findViewById(R.id.tv_msds);
        TextView tv_stream = (TextView) conentView.findViewById(R.id.tv_stream);

        ImageView iv_chemical = (ImageView) conentView.findViewById(R.id.iv_chemical);
        ImageView iv_phy = (ImageView) conentView.findViewById(R.id.iv_phy);
        ImageView iv_security = (ImageView) conentView.findViewById(R.id.iv_security);
        ImageView iv_virulence = (ImageView) conentView.findViewById(R.id.iv_virulence);
        ImageView iv_customs = (ImageView) conentView.findViewById(R.id.iv_customs);
        ImageView iv_route = (ImageView) conentView.findViewById(R.id.iv_route);
        ImageView iv_msds = (ImageView) conentView.findViewById(R.id.iv_msds);
        ImageView iv_stream = (ImageView) conentView.findViewById(R.id.iv_stream);

        // Only the row whose key equals type is blue with its marker; "hnmr" or a null type leaves
        // all eight grey.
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

        // The close button only dismisses: no event is posted and the host activity stays open.
        editBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        /**
         * 点击改变的模块
         */
        chemicalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fixed rows pass -1, so with type "properties" and select -1 this tap only
                // dismisses.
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
                    // Each NMR group becomes a row appended in list order, so row i reports index
                    // i.
                    for (int i = 0; i < mapdata.size(); i++) {
                        final DetailNmrInfo detailNmrInfo = mapdata.get(i);
                        final View pop_cell_view = LayoutInflater.from(mContext).inflate(R.layout.wiki_more_cell, pop_layout, false);
                        TextView title_wiki_nmr = (TextView) pop_cell_view.findViewById(R.id.title_wiki_nmr);
                        ImageView iv_nmr = (ImageView) pop_cell_view.findViewById(R.id.iv_nmr);
                        title_wiki_nmr.setText(detailNmrInfo.getName());

                        // Per-iteration copy of i for the listener below.
                        final int postion = i;
                        // Highlighting needs both conditions: type "hnmr" with select 0 marks only
                        // row 0.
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
                                // Reads the list again at click time through the captured
                                // wikiBaseInfo. A null or empty list makes the tap do nothing and
                                // leaves the popup open.
                                List<DetailNmrInfo> mapdata = wikiBaseInfo.getMapdata();

                                if (mapdata != null && mapdata.size() > 0) {
                                    // The NMR section, at this group's index.
                                    show("hnmr", postion);
                                }


                            }
                        });
                        // addView places the NMR rows after whatever pop_layout already holds from
                        // the layout.
                        pop_layout.addView(pop_cell_view);
                    }
                }
            }

            // Row visibility comes from differently named flags: the "properties" row from
            // isBasic(), "phyinfo" from isProperties(), "synthetise" from isSynthesis() and
            // "precursor" from isPrecursor().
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

    /**
     * Opens the chosen section (its type key, and the NMR group's index or -1): the molecule page
     * (MolDetailWikiDetailActivity, which opened this section screen) shows that tab on
     * DetailEvent, and this section screen closes. The section already shown only closes the menu.
     */
    private void show(String section, int index) {
        // Dismissed before the host is finished, so the popup's window is detached while its
        // activity still exists; Android reports a window left attached to a finishing activity as
        // leaked.
        dismiss();
        // Example: built with type "toxic" and select -1. Tapping the "toxic" row gives an equal
        // key and index, so only the dismiss happens. Tapping "msds" posts DetailEvent("msds", -1)
        // and finishes the activity.
        if (!section.equals(type) || index != select) {
            EventBus.getDefault().post(new DetailEvent(section, index));
            activity.finish();
        }
    }

    /**
     * 显示popupWindow，已显示时则关闭
     */
    public void showPopupWindow(View parent) {
        // A second call while the window is showing closes it instead of showing it again. The
        // window is placed below parent with y offset -(actionBarHeight + 6); with a 168 px action
        // bar it rises 174 px from the anchor's bottom edge.
        if (!this.isShowing()) {
            //使用view下拉
            this.showAsDropDown(parent,0,-actionBarHeight - 6);
        } else {
            this.dismiss();
        }
    }

}
