package com.lorderel.mbapp.module.main.listener;

/** A tab that the main screen can ask to do something by name. */
public interface CommandListener {
    void execute(String method);
}
