/*
 * Holds one shared set of bottom tab bar data as parallel arrays indexed by tab position 0 to 3:
 * view ids, selected and unselected drawables, and slots for the looked-up views.
 */
package com.lorderel.mbapp.entity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbappa.R;

public class BottomViewItem {

    /**
     * The view arrays below are sized from this when the object is built, so changing it later
     * does not resize them.
     */
    public int viewNum = 4;

    public static BottomViewItem instance = null;
    public ImageView[] images = new ImageView[viewNum];
    public TextView[] texts = new TextView[viewNum];
    public TextView msgalert;
    public int msgalert_id = R.id.msgalert;
    public LinearLayout[] linears = new LinearLayout[viewNum];


    public int[] images_id = {R.id.index_image, R.id.wiki_image, R.id.demand_image, R.id.mine_image};
    public int[] texts_id = {R.id.index_text, R.id.wiki_text, R.id.demand_text, R.id.mine_text};
    public int[] linears_id = {R.id.index_layout, R.id.wiki_layout, R.id.demand_layout, R.id.mine_layout};
    public int[] images_selected = {R.drawable.tab_index_pressed, R.drawable.tab_wiki_pressed, R.drawable.tab_demand_pressed, R.drawable.tab_mine_pressed};
    public int[] images_unselected = {R.drawable.tab_index_normal, R.drawable.tab_wiki_normal, R.drawable.tab_demand_normal, R.drawable.tab_mine_normal};


    /**
     * Builds the object on the first call and returns that same object afterwards, so views stored
     * by one caller are seen by all callers.
     */
    public static BottomViewItem getInstance(){
        if (instance == null) {
            instance = new BottomViewItem();
        }
        return instance;
    }
}
