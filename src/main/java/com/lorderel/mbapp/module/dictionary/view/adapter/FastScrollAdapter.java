package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.content.Context;

import com.lorderel.mbapp.entity.ItemMoldataInfo;

/**
 * The up/downstream list, with UpListAdapter's section hooks open to the section screens (their
 * fast scroll is off, so nothing reads the sections).
 */
public class FastScrollAdapter extends UpListAdapter {

    public FastScrollAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void prepareSections(int sectionsNumber) {
    }

    @Override
    public void onSectionAdded(ItemMoldataInfo section, int sectionPosition) {
    }
}
