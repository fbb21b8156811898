package com.cytevik.customer.screen.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.cytevik.serenityspa.R;

/**
 * The three fields of ConfigurationDialogFragment are assigned by id and type here. Any change to
 * them must be mirrored here.
 */
public class ConfigurationDialogFragment_ViewBinding implements Unbinder {
    private ConfigurationDialogFragment target;

    public ConfigurationDialogFragment_ViewBinding(ConfigurationDialogFragment target, View source) {
        this.target = target;
        target.configClose = butterknife.a.b_2.a(source, R.id.config_close, "field 'configClose'", ImageView.class);
        target.headerConfigLyt = butterknife.a.b_2.a(source, R.id.header_config_lyt, "field 'headerConfigLyt'", RelativeLayout.class);
        target.configRv = butterknife.a.b_2.a(source, R.id.config_rv, "field 'configRv'", RecyclerView.class);
    }
}
