/*
 * The feedback screen's view, adding nothing to BaseView.
 */
package com.lorderel.mbapp.module.setting.view;

import com.lorderel.mbapp.module.common.BaseView;

public interface FeedBackView extends BaseView {
}
