package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.lorderel.mbapp.entity.ItemMoldataInfo;

/** The up/downstream list with its section headers indexed (for fast scrolling). */
public class FastScrollAdapter extends UpListAdapter implements SectionIndexer {
    private ItemMoldataInfo[] sections = new ItemMoldataInfo[0];

    public FastScrollAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void prepareSections(int sectionsNumber) {
        sections = new ItemMoldataInfo[sectionsNumber];
    }

    @Override
    public void onSectionAdded(ItemMoldataInfo section, int sectionPosition) {
        sections[sectionPosition] = section;
    }

    @Override
    public ItemMoldataInfo[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        return sections[section].listPosition;
    }

    @Override
    public int getSectionForPosition(int position) {
        return getItem(position).sectionPosition;
    }
}
