/*
 * Same as the search bar: it logs the search event and opens search.
 */
package com.lorderel.mbapp.module.main.view.activity;

class SearchTextClickListener extends SearchBoxClickListener {

    SearchTextClickListener(WikiFragment fragment) {
        super(fragment);
    }
}
