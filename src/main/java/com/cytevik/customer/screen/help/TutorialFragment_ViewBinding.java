/*
 * Binds the tutorial fragment's eight views. The constructor finds each required view by id in the
 * inflated source view, checks its type and assigns it to the matching target field; unbind clears
 * all eight fields and the stored target.
 */
package com.cytevik.customer.screen.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
    this.target = target;

    // ButterKnife throws an exception that names the field if the id is absent from the layout or
    // the view is not of the expected class.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivGrpIcon = Utils.findRequiredViewAsType(source, R.id.iv_grp_icon, "field 'ivGrpIcon'", ImageView.class);
    target.tvLableAutochekin = Utils.findRequiredViewAsType(source, R.id.tv_lable_autochekin, "field 'tvLableAutochekin'", TextView.class);
    target.tvAutochekinBtn = Utils.findRequiredViewAsType(source, R.id.tv_autochekin_btn, "field 'tvAutochekinBtn'", TextView.class);
    target.tvLableAutopay = Utils.findRequiredViewAsType(source, R.id.tv_lable_autopay, "field 'tvLableAutopay'", TextView.class);
    target.tvAutopayBtn = Utils.findRequiredViewAsType(source, R.id.tv_autopay_btn, "field 'tvAutopayBtn'", TextView.class);
    target.cytevikText = Utils.findRequiredViewAsType(source, R.id.cytevik_text, "field 'cytevikText'", TextView.class);
    target.tvTm = Utils.findRequiredViewAsType(source, R.id.tv_tm, "field 'tvTm'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeat unbind fail on the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so they are not kept alive
    // by the fragment once unbound.
    target.ivClose = null;
    target.ivGrpIcon = null;
    target.tvLableAutochekin = null;
    target.tvAutochekinBtn = null;
    target.tvLableAutopay = null;
    target.tvAutopayBtn = null;
    target.cytevikText = null;
    target.tvTm = null;
  }
}
