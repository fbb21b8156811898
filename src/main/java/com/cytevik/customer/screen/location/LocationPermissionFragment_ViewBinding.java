/*
 * Wires LocationPermissionFragment to its layout. The constructor looks up each required view in
 * the given root, casts it and assigns it to the fragment's field. The not now text and the turn
 * on button each get a debounced click listener that forwards to the fragment's onClick. Those two
 * views are kept so unbind can detach their listeners.
 */
package com.cytevik.customer.screen.location;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class LocationPermissionFragment_ViewBinding implements Unbinder {
    private LocationPermissionFragment target;

    private View notNowView;
    private View turnOnView;

    public LocationPermissionFragment_ViewBinding(final LocationPermissionFragment target, View source) {
        this.target = target;

        target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
        // findRequiredView throws when the id is absent, and the description text names the field
        // and method in the message.
        View view=Utils.findRequiredView(source, R.id.tv_not_now, "field 'tv_not_now' and method 'onClick'");
        target.tv_not_now=Utils.castView(view, R.id.tv_not_now, "field 'tv_not_now'", TextView.class);
        notNowView=view;
        // DebouncingOnClickListener ignores repeat taps that arrive before the first click has
        // been handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_heading=Utils.findRequiredViewAsType(source, R.id.text_heading, "field 'tv_heading'", TextView.class);
        target.locationHeadingMsg=Utils.findRequiredViewAsType(source, R.id.location_heading_msg, "field 'locationHeadingMsg'", TextView.class);
        view=Utils.findRequiredView(source, R.id.btn_turn_on, "field 'btnTurnOn' and method 'onClick'");
        target.btnTurnOn=Utils.castView(view, R.id.btn_turn_on, "field 'btnTurnOn'", Button.class);
        turnOnView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the two listeners are removed; the fragment's view fields keep their references.
        notNowView.setOnClickListener(null);
        turnOnView.setOnClickListener(null);
    }
}
