/*
 * Connects TherapistPickerFragment's view fields to views found by id in an inflated layout,
 * forwards their clicks to its onClick, and undoes both in unbind. The constructor looks up each
 * required view and casts it to the field's type. For the six clickable views it installs a
 * DebouncingOnClickListener that calls target.onClick and keeps a reference to each, so unbind can
 * detach its listener. unbind works once: it nulls the fragment's fields, removes those listeners
 * and drops the kept views.
 */
package com.cytevik.customer.screen.therapist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class TherapistPickerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is how unbind detects a second call.
     */
    private TherapistPickerFragment target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View phoneCallView;
    private View serviceAddView;
    private View bookServiceView;
    private View singleSelectionView;
    private View centerFavView;
    private View centerFavLayoutView;

    public TherapistPickerFragment_ViewBinding(final TherapistPickerFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception when the id is missing from the layout or the view
        // has another type; the quoted text names the field in that message.
        target.lytCenterName = Utils.findRequiredViewAsType(source, R.id.lyt_center_name, "field 'lytCenterName'", TextView.class);
        target.lytCenterAddress = Utils.findRequiredViewAsType(source, R.id.lyt_center_address, "field 'lytCenterAddress'", TextView.class);
        target.lytCenterSeperator = Utils.findRequiredViewAsType(source, R.id.lyt_center_seperator, "field 'lytCenterSeperator'", TextView.class);
        target.lytCenterDistance = Utils.findRequiredViewAsType(source, R.id.lyt_center_distance, "field 'lytCenterDistance'", TextView.class);
        // Lookup and cast are split so the same view can be stored in the field and also get a
        // click listener.
        view = Utils.findRequiredView(source, R.id.lyt_center_phonecall, "field 'lytCenterPhonecall' and method 'onClick'");
        target.lytCenterPhonecall = Utils.castView(view, R.id.lyt_center_phonecall, "field 'lytCenterPhonecall'", ImageView.class);
        phoneCallView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.therpistServiceCount = Utils.findRequiredViewAsType(source, R.id.therpist_service_count, "field 'therpistServiceCount'", TextView.class);
        target.therapistRecyclerview = Utils.findRequiredViewAsType(source, R.id.therapist_recyclerview, "field 'therapistRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.therpist_service_add, "field 'therpistServiceAdd' and method 'onClick'");
        target.therpistServiceAdd = Utils.castView(view, R.id.therpist_service_add, "field 'therpistServiceAdd'", TextView.class);
        serviceAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.scrollTherapistLyt = Utils.findRequiredViewAsType(source, R.id.scroll_therapist_lyt, "field 'scrollTherapistLyt'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.therpist_service_book, "field 'bookService' and method 'onClick'");
        target.bookService = Utils.castView(view, R.id.therpist_service_book, "field 'bookService'", Button.class);
        bookServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.itemTherpistPickerThrapistname = Utils.findRequiredViewAsType(source, R.id.item_therpist_picker_thrapistname, "field 'itemTherpistPickerThrapistname'", TextView.class);
        target.itemTherapistArrow = Utils.findRequiredViewAsType(source, R.id.item_therapist_arrow, "field 'itemTherapistArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.therpist_single_sel_rl, "field 'therpistSingleSelRl' and method 'onClick'");
        target.therpistSingleSelRl = Utils.castView(view, R.id.therpist_single_sel_rl, "field 'therpistSingleSelRl'", RelativeLayout.class);
        singleSelectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_fav, "field 'ibCenterFav' and method 'onClick'");
        target.ibCenterFav = Utils.castView(view, R.id.center_fav, "field 'ibCenterFav'", ImageButton.class);
        centerFavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This layout has no field in the fragment, only the click method, so only its view and
        // listener are kept.
        view = Utils.findRequiredView(source, R.id.ll_center_fav, "method 'onClick'");
        centerFavLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TherapistPickerFragment target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the bindings count as released even before
        // the rest finishes.
        this.target = null;

        target.lytCenterName = null;
        target.lytCenterAddress = null;
        target.lytCenterSeperator = null;
        target.lytCenterDistance = null;
        target.lytCenterPhonecall = null;
        target.therpistServiceCount = null;
        target.therapistRecyclerview = null;
        target.therpistServiceAdd = null;
        target.scrollTherapistLyt = null;
        target.bookService = null;
        target.itemTherpistPickerThrapistname = null;
        target.itemTherapistArrow = null;
        target.therpistSingleSelRl = null;
        target.ibCenterFav = null;

        // Removing each listener stops the views from holding the fragment through target.
        phoneCallView.setOnClickListener(null);
        phoneCallView = null;
        bookServiceView.setOnClickListener(null);
        bookServiceView = null;
        centerFavLayoutView.setOnClickListener(null);
        centerFavLayoutView = null;
        singleSelectionView.setOnClickListener(null);
        singleSelectionView = null;
        centerFavView.setOnClickListener(null);
        centerFavView = null;
        serviceAddView.setOnClickListener(null);
        serviceAddView = null;
    }
}
