/*
 * Wires the three views of one form row into the adapter's row holder and clears them again. The
 * constructor must run against the inflated row before the holder's fields are read, and unbind
 * may be called only once.
 */
package com.cytevik.customer.screen.webview.digitalforms;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class HtmlFormListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HtmlFormListAdapter.ViewHolder target;

  /**
   * Looks up each id under source and casts it, so a missing view or a wrong view type fails here
   * rather than later.
   */
  public HtmlFormListAdapter$ViewHolder_ViewBinding(HtmlFormListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.formFullRl = Utils.findRequiredViewAsType(source, R.id.form_full_rl, "field 'formFullRl'", RelativeLayout.class);
    target.imageFormStatus = Utils.findRequiredViewAsType(source, R.id.htmlform_list__form_image, "field 'imageFormStatus'", ImageView.class);
    target.formText = Utils.findRequiredViewAsType(source, R.id.htmlform_list__form_text, "field 'formText'", TextView.class);
  }

  @Override
  public void unbind() {
    HtmlFormListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formFullRl = null;
    target.imageFormStatus = null;
    target.formText = null;
  }
}
