/*
 * A mutable row for filter choice lists, with a key, a display name, a level, optional child rows,
 * and flags for checked and for showing the children.
 */
package com.lorderel.mbapp.module.supplier.view;

import java.util.List;

/** A row of a filter choice list; a location may hold child rows. Compared by identity. */
public class ChoiceBean {
    private String key;
    private String name;
    private int level;
    /**
     * Null until setChilds is called.
     */
    private List<ChoiceBean> childs;
    /**
     * Defaults to false, as does isShowChild.
     */
    private boolean isChecked;
    private boolean isShowChild;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<ChoiceBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChoiceBean> childs) {
        this.childs = childs;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isShowChild() {
        return isShowChild;
    }

    public void setIsShowChild(boolean isShowChild) {
        this.isShowChild = isShowChild;
    }
}
