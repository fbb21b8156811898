/*
 * Fills the category-name text and the row layout of a CatalogServiceAdapter holder from its row
 * view, and clears both fields again in unbind.
 */
package com.cytevik.customer.screen.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CatalogServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CatalogServiceAdapter.ViewHolder target;

  public CatalogServiceAdapter$ViewHolder_ViewBinding(CatalogServiceAdapter.ViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the row layout or has another view
    // type, so a layout change fails at bind time.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.item_category_name, "field 'categoryName'", TextView.class);
    target.categoryLyt = Utils.findRequiredViewAsType(source, R.id.item_category_lyt, "field 'categoryLyt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CatalogServiceAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.categoryName = null;
    target.categoryLyt = null;
  }
}
