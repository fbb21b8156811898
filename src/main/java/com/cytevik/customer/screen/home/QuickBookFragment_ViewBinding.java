/*
 * Binds QuickBookFragment's annotated view fields to views in its inflated layout and clears them
 * again on unbind. The constructor looks up each id in the source view and assigns it with the
 * expected widget type, and unbind sets every one of those fields back to null. The target
 * reference is the only state kept, and it allows a single unbind per binding.
 */
package com.cytevik.customer.screen.home;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class QuickBookFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are gone.
   */
  private QuickBookFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has a different
   * type, so a layout change that drops a view fails at binding time.
   */
  public QuickBookFragment_ViewBinding(QuickBookFragment target, View source) {
    this.target = target;

    target.quickbookServicenameTxt = Utils.findRequiredViewAsType(source, R.id.quickbook_servicename_txt, "field 'quickbookServicenameTxt'", TextView.class);
    target.quickbookTherapistTxt = Utils.findRequiredViewAsType(source, R.id.quickbook_therapist_txt, "field 'quickbookTherapistTxt'", TextView.class);
    target.quickbookCentername = Utils.findRequiredViewAsType(source, R.id.quickbook_centername, "field 'quickbookCentername'", TextView.class);
    target.quickbookModifyservices = Utils.findRequiredViewAsType(source, R.id.quickbook_modifyservices, "field 'quickbookModifyservices'", ImageView.class);
    target.quicktimeslotRecyclerview = Utils.findRequiredViewAsType(source, R.id.quicktimeslot_recyclerview, "field 'quicktimeslotRecyclerview'", RecyclerView.class);
    target.quickbookOthers = Utils.findRequiredViewAsType(source, R.id.quickbook_others, "field 'quickbookOthers'", TextView.class);
    target.quicktimeslotLytProgressbar = Utils.findRequiredViewAsType(source, R.id.quicktimeslot_lyt_progressbar, "field 'quicktimeslotLytProgressbar'", ProgressBar.class);
    target.quicktimeslotFindSlotTxt = Utils.findRequiredViewAsType(source, R.id.quicktimeslot_find_slot_txt, "field 'quicktimeslotFindSlotTxt'", TextView.class);
    target.quickbookFull = Utils.findRequiredViewAsType(source, R.id.quickbook_full, "field 'quickbookFull'", CardView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first one cleared target.
   */
  @Override
  public void unbind() {
    QuickBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the fragment from holding on to its views after they are
    // destroyed.
    target.quickbookServicenameTxt = null;
    target.quickbookTherapistTxt = null;
    target.quickbookCentername = null;
    target.quickbookModifyservices = null;
    target.quicktimeslotRecyclerview = null;
    target.quickbookOthers = null;
    target.quicktimeslotLytProgressbar = null;
    target.quicktimeslotFindSlotTxt = null;
    target.quickbookFull = null;
  }
}
