/*
 * Attaches the four views of a country row to the matching CountryAdapter.ViewHolder fields and
 * detaches them in unbind.
 */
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

        // A missing id or a view of the wrong class makes the lookup throw, naming the field in
        // the message.
        target.countryFullLyt = Utils.findRequiredViewAsType(source, R.id.country_full_lyt, "field 'countryFullLyt'", RelativeLayout.class);
        target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.flag_image, "field 'imgCountryFlag'", ImageView.class);
        target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.item_spinner_country_code, "field 'txtCountryCode'", TextView.class);
        target.txtCountryName = Utils.findRequiredViewAsType(source, R.id.item_spinner_country_name, "field 'txtCountryName'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryAdapter.ViewHolder target = this.target;
        // After the first unbind, target is null, so a repeat call throws rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryFullLyt = null;
        target.imgCountryFlag = null;
        target.txtCountryCode = null;
        target.txtCountryName = null;
    }
}
