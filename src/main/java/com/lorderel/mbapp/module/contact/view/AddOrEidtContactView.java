/*
 * Adds nothing to BaseView; the contact form needs only the shared screen calls.
 */
package com.lorderel.mbapp.module.contact.view;

import com.lorderel.mbapp.module.common.BaseView;

public interface AddOrEidtContactView extends BaseView {
}
