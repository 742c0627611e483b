/*
 * A click searches for the button's text as shown at that moment, passed as "searchCode" and
 * started from the button's own context; the cast means this listener may be set only on Buttons.
 */
package com.lorderel.mbapp.module.main.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorderel.mbapp.module.dictionary.view.activity.SearchListActivity;

/** A hot keyword's button searches for its text. */
class GridItemClickListener implements View.OnClickListener {

    GridItemClickListener(GridViewAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), SearchListActivity.class);
        intent.putExtra("searchCode", ((Button) v).getText().toString());
        v.getContext().startActivity(intent);
    }
}
