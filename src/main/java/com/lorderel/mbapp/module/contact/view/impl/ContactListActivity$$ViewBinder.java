/*
 * Wires ContactListActivity's views for ButterKnife. bind looks up the listview into mListview and
 * routes clicks on btn_add_contact to addContactClick through a debouncing listener that ignores
 * rapid repeat taps. unbind clears mListview.
 */
package com.lorderel.mbapp.module.contact.view.impl;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorderel.mbappa.R;

public class ContactListActivity$$ViewBinder<T extends ContactListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.btn_add_contact, "method 'addContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addContactClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListview = null;
  }
}
