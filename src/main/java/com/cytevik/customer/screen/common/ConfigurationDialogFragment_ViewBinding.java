/*
 * Assigns ConfigurationDialogFragment's close icon, header layout and RecyclerView from the views
 * with those ids in the source view, failing at once on a missing id or a mismatched type. unbind
 * clears the target first, so a second call throws, and then sets all three fields to null so the
 * fragment keeps no references to those views.
 */
package com.cytevik.customer.screen.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ConfigurationDialogFragment_ViewBinding implements Unbinder {
    private ConfigurationDialogFragment target;

    public ConfigurationDialogFragment_ViewBinding(ConfigurationDialogFragment target, View source) {
        this.target = target;
        target.configClose = Utils.findRequiredViewAsType(source, R.id.config_close, "field 'configClose'", ImageView.class);
        target.headerConfigLyt = Utils.findRequiredViewAsType(source, R.id.header_config_lyt, "field 'headerConfigLyt'", RelativeLayout.class);
        target.configRv = Utils.findRequiredViewAsType(source, R.id.config_rv, "field 'configRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ConfigurationDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.configClose = null;
        target.headerConfigLyt = null;
        target.configRv = null;
    }
}
