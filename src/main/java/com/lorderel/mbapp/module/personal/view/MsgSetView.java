/*
 * Callbacks of the message-settings screen: saved, or an error.
 */
package com.lorderel.mbapp.module.personal.view;

/** The message-settings screen. */
public interface MsgSetView {
    void setSuccess();

    void setCodeError(String msg);
}
