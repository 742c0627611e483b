/*
 * Inherits the search bar's click: it logs the event and opens search.
 */
package com.lorderel.mbapp.module.main.view.activity;

class SearchIconClickListener extends SearchBoxClickListener {

    SearchIconClickListener(WikiFragment fragment) {
        super(fragment);
    }
}
