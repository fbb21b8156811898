/*
 * Assigns a ConfigDialogAdapter.ViewHolder's radio button, name text, endpoint text and row layout
 * from the views with those ids in the given row view. Each lookup fails at once if its id is
 * missing or the view has another type.
 */
package com.cytevik.customer.screen.common;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ConfigDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConfigDialogAdapter.ViewHolder target;

    public ConfigDialogAdapter$ViewHolder_ViewBinding(ConfigDialogAdapter.ViewHolder target, View source) {
        this.target = target;
        target.itemConfigSelecRb = Utils.findRequiredViewAsType(source, R.id.item_config_selec_rb, "field 'itemConfigSelecRb'", RadioButton.class);
        target.itemConfigNameTxt = Utils.findRequiredViewAsType(source, R.id.item_config_name_txt, "field 'itemConfigNameTxt'", TextView.class);
        target.itemConfigUrlTxt = Utils.findRequiredViewAsType(source, R.id.item_config_url_txt, "field 'itemConfigUrlTxt'", TextView.class);
        target.configFullRl = Utils.findRequiredViewAsType(source, R.id.config_full_rl, "field 'configFullRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ConfigDialogAdapter.ViewHolder target = this.target;
        // unbind works only once: the target is dropped before anything else, so a second call
        // finds null and throws. The four view fields are then set to null so the holder keeps no
        // references to the row's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemConfigSelecRb = null;
        target.itemConfigNameTxt = null;
        target.itemConfigUrlTxt = null;
        target.configFullRl = null;
    }
}
