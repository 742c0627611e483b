/*
 * Binds DemandListFragment's content view and its LoadMoreListView from the inflated layout, and
 * unbind clears both fields. Each lookup is required, so a missing id fails with the field's
 * description.
 */
package com.lorderel.mbapp.module.demand.list.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbappa.R;

public class DemandListFragment$$ViewBinder<T extends DemandListFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The content view is kept as a plain View. Only its visibility is read.
    target.mContent = ((View)finder.findRequiredView(source, R.id.content, "field 'mContent'"));
    // The list view is cast to LoadMoreListView, because the fragment calls its load-more methods.
    target.mListview = ((LoadMoreListView)finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'mListview'"), R.id.listview, "field 'mListview'"));
  }

  @Override
  public void unbind(T target)
  {
    target.mContent = null;
    target.mListview = null;
  }
}
