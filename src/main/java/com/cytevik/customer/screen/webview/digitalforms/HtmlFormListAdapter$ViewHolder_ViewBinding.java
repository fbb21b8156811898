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

  public HtmlFormListAdapter$ViewHolder_ViewBinding(HtmlFormListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.formFullRl = Utils.a(source, R.id.form_full_rl, "field 'formFullRl'", RelativeLayout.class);
    target.imageFormStatus = Utils.a(source, R.id.htmlform_list__form_image, "field 'imageFormStatus'", ImageView.class);
    target.formText = Utils.a(source, R.id.htmlform_list__form_text, "field 'formText'", TextView.class);
  }
}
