package com.cytevik.customer.screen.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CountryAdapter.ViewHolder target;

    public CountryAdapter$ViewHolder_ViewBinding(CountryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.countryFullLyt = Utils.a(source, R.id.country_full_lyt, "field 'countryFullLyt'", RelativeLayout.class);
        target.imgCountryFlag = Utils.a(source, R.id.flag_image, "field 'imgCountryFlag'", ImageView.class);
        target.txtCountryCode = Utils.a(source, R.id.item_spinner_country_code, "field 'txtCountryCode'", TextView.class);
        target.txtCountryName = Utils.a(source, R.id.item_spinner_country_name, "field 'txtCountryName'", TextView.class);
    }
}
