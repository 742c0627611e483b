package com.lorderel.mbapp.module.personal.view;

/** The reset-password screen, as AccountPresenter reports to it: the same calls as the register screen's. */
public interface AccountSetView extends RegisterView {
}
