/*
 * Connects GuestProfileFragment's annotated fields to the views of its inflated layout by id. It
 * also sends clicks on the birthday button and the DOB row to the fragment's onClick.
 * ButterKnife.bind finds this class by the target class name with the _ViewBinding suffix. The
 * constructor does every lookup: each required view must exist with the given type, or the lookup
 * fails and the message names the field. unbind clears the fields and detaches both click
 * listeners. It may run only once and throws IllegalStateException on a second call.
 */
package com.cytevik.customer.screen.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GuestProfileFragment_ViewBinding implements Unbinder {
  private GuestProfileFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View birthdayDateView;

  private View dobLytView;

  @UiThread
  public GuestProfileFragment_ViewBinding(final GuestProfileFragment target, View source) {
    this.target = target;

    View view;
    target.accountFname = Utils.findRequiredViewAsType(source, R.id.account_fname, "field 'accountFname'", EditText.class);
    target.accountLname = Utils.findRequiredViewAsType(source, R.id.account_lname, "field 'accountLname'", EditText.class);
    target.accountEmail = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'accountEmail'", EditText.class);
    target.accountMobile = Utils.findRequiredViewAsType(source, R.id.account_mobile, "field 'accountMobile'", EditText.class);
    target.accountRl = Utils.findRequiredViewAsType(source, R.id.account_rl, "field 'accountRl'", LinearLayout.class);
    target.accountMobileCountry = Utils.findRequiredViewAsType(source, R.id.account_mobile_country, "field 'accountMobileCountry'", EditText.class);
    target.accountFullRl = Utils.findRequiredViewAsType(source, R.id.account_full_rl, "field 'accountFullRl'", LinearLayout.class);
    target.accountGenderLl=Utils.findRequiredViewAsType(source, R.id.account_gender_ll, "field 'accountGenderLl'", LinearLayout.class);
    target.spinnerGender=Utils.findRequiredViewAsType(source,R.id.spinnerGender,"field 'spinnerGender'",Spinner.class);
    // One lookup serves both the field and the click handler, so the message names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.birthday_date, "field 'DobCalendar' and method 'onClick'");
    target.DobCalendar = Utils.castView(view, R.id.birthday_date, "field 'DobCalendar'", Button.class);
    birthdayDateView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens the date picker
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.accountDob = Utils.findRequiredViewAsType(source, R.id.account_dob, "field 'accountDob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doblyt, "field 'dobLyt' and method 'onClick'");
    target.dobLyt = Utils.castView(view, R.id.doblyt, "field 'dobLyt'", LinearLayout.class);
    dobLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.countryflag = Utils.findRequiredViewAsType(source, R.id.countryflag, "field 'countryflag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestProfileFragment target = this.target;
    // Clearing target first makes a second call fail instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountFname = null;
    target.accountLname = null;
    target.accountEmail = null;
    target.accountMobile = null;
    target.accountRl = null;
    target.accountMobileCountry = null;
    target.accountFullRl = null;
    target.accountGenderLl=null;
    target.spinnerGender=null;
    target.DobCalendar = null;
    target.accountDob = null;
    target.dobLyt = null;
    target.countryflag = null;

    // Detaches the listeners so the views no longer call into the fragment after unbind.
    birthdayDateView.setOnClickListener(null);
    birthdayDateView = null;
    dobLytView.setOnClickListener(null);
    dobLytView = null;
  }
}
