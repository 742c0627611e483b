/*
 * Holds one product row's icon and its five text views.
 */
package com.lorderel.mbapp.module.main.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IndexProductViewHolder {
    ImageView msgIcon;
    TextView textProductTitle, textProductPrice, textProductMin, textVolume, textDeliveryPlace;
}
