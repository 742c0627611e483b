package com.lorderel.mbapp.entity;

/** A row of the up/downstream list: a section header (type 1) or a molecule (type 0). */
public class ItemMoldataInfo {
    public final int type;
    public final String text;
    public int sectionPosition;
    public int listPosition;
    private MoldataInfo moldataInfo;

    public ItemMoldataInfo(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() { return type; }
    public String getText() { return text; }
    public MoldataInfo getMoldataInfo() { return moldataInfo; }
    public void setMoldataInfo(MoldataInfo moldataInfo) { this.moldataInfo = moldataInfo; }

    @Override
    public String toString() { return text; }
}
