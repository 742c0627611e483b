/*
 * Reloads the wiki tab; MainWikiPresenter fetches its content here.
 */
package com.lorderel.mbapp.module.main.presenter;

public interface IMainWikiPresenter {
    void onResume();
}
