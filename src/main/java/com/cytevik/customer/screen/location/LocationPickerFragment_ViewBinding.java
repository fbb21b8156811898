/*
 * Fills the three view fields of LocationPickerFragment from its inflated layout and sets them
 * back to null in unbind.
 */
package com.cytevik.customer.screen.location;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class LocationPickerFragment_ViewBinding implements Unbinder {
  private LocationPickerFragment target;

  public LocationPickerFragment_ViewBinding(LocationPickerFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids or using another view type
    // throws as soon as the views are bound.
    target.locationCurrentTxt = Utils.findRequiredViewAsType(source, R.id.location_current_txt, "field 'locationCurrentTxt'", TextView.class);
    target.locationResults = Utils.findRequiredViewAsType(source, R.id.location_results, "field 'locationResults'", ListView.class);
    target.locationEmptyTxt = Utils.findRequiredViewAsType(source, R.id.location_empty_txt, "field 'locationEmptyTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationPickerFragment target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationCurrentTxt = null;
    target.locationResults = null;
    target.locationEmptyTxt = null;
  }
}
