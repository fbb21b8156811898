package com.cytevik.customer.screen.common;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cytevik.serenityspa.R;

public class ConfigDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConfigDialogAdapter.ViewHolder target;

    public ConfigDialogAdapter$ViewHolder_ViewBinding(ConfigDialogAdapter.ViewHolder target, View source) {
        this.target = target;
        target.itemConfigSelecRb = butterknife.a.b_2.a(source, R.id.item_config_selec_rb, "field 'itemConfigSelecRb'", RadioButton.class);
        target.itemConfigNameTxt = butterknife.a.b_2.a(source, R.id.item_config_name_txt, "field 'itemConfigNameTxt'", TextView.class);
        target.itemConfigUrlTxt = butterknife.a.b_2.a(source, R.id.item_config_url_txt, "field 'itemConfigUrlTxt'", TextView.class);
        target.configFullRl = butterknife.a.b_2.a(source, R.id.config_full_rl, "field 'configFullRl'", RelativeLayout.class);
    }
}
