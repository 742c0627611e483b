/*
 * Holds the single keyword button of one grid cell.
 */
package com.lorderel.mbapp.module.main.view.adapter;

import android.widget.Button;

class GridViewHolder {
    Button itemBtn;
}
