/*
 * The complaint form's view, which uses only what BaseView offers.
 */
package com.lorderel.mbapp.module.inquiry.complain.view;

import com.lorderel.mbapp.module.common.BaseView;

public interface PostInquiryComplainView extends BaseView {
}
