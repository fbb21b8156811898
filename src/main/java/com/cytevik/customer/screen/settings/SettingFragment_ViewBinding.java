/*
 * Binds and releases the seven views of SettingFragment's layout, following ButterKnife's Unbinder
 * contract. The constructor finds each view by id and type and fails at once if one is missing,
 * and unbind nulls the same fields.
 */
package com.cytevik.customer.screen.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Required lookups: a layout lacking any of these ids throws while the fragment's view is
    // being bound, naming the field in the message.
    target.settingLocation = Utils.findRequiredViewAsType(source, R.id.settingLocation, "field 'settingLocation'", Switch.class);
    target.rllocation = Utils.findRequiredViewAsType(source, R.id.rllocation, "field 'rllocation'", RelativeLayout.class);
    target.settingBluetooth = Utils.findRequiredViewAsType(source, R.id.settingBluetooth, "field 'settingBluetooth'", Switch.class);
    target.settingLytFull = Utils.findRequiredViewAsType(source, R.id.setting_lyt_full, "field 'settingLytFull'", RelativeLayout.class);
    target.rlbluetooth = Utils.findRequiredViewAsType(source, R.id.rlbluetooth, "field 'rlbluetooth'", RelativeLayout.class);
    target.settingnfc = Utils.findRequiredViewAsType(source, R.id.settingnfc, "field 'settingnfc'", Switch.class);
    target.rlNfc = Utils.findRequiredViewAsType(source, R.id.rlNfc, "field 'rlNfc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingLocation = null;
    target.rllocation = null;
    target.settingBluetooth = null;
    target.settingLytFull = null;
    target.rlbluetooth = null;
    target.settingnfc = null;
    target.rlNfc = null;
  }
}
