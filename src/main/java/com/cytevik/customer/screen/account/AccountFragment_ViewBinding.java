/*
 * Binds AccountFragment's views by id and wires eight clickable rows to the fragment's onClick.
 * Each row gets a DebouncingOnClickListener that forwards the clicked view to target.onClick. The
 * binder keeps its own reference to each of those eight views. unbind first nulls the fragment's
 * view fields, then uses the kept references to remove the listeners. Lookups fail with an
 * exception if an id is missing or a view has the wrong type, and unbind may run only once.
 */
package com.cytevik.customer.screen.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class AccountFragment_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a second unbind finds it null and throws.
     */
    private AccountFragment target;
    /**
     * These eight fields keep the clickable views independently of the fragment's fields, so
     * unbind can still detach their listeners after nulling the fragment's fields.
     */
    private View membershipRlView;
    private View loyaltyRlView;
    private View changePwdRlView;
    private View autopayRlView;
    private View settingRlView;
    private View profileLayoutView;
    private View packagesRlView;
    private View giftCardsRlView;

    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        this.target = target;

        // Views that only display data are found and type-checked in one call.
        target.membershipRecyclerview = Utils.findRequiredViewAsType(source, R.id.membership_recyclerview,
                "field 'membershipRecyclerview'", RecyclerView.class);
        // Reused for each clickable row. findRequiredView fails on a missing id and castView
        // checks the type; the untyped view is then kept and given a listener.
        View view;
        // The description names both the field and the click method so a failure message points to
        // either binding.
        view = Utils.findRequiredView(source, R.id.membership_rl, "field 'membershipRl' and method 'onClick'");
        target.membershipRl = Utils.castView(view, R.id.membership_rl, "field 'membershipRl'", RelativeLayout.class);
        membershipRlView = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling
        // doClick, so one quick double tap starts one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The fragment's onClick switches on the view's id, so every row shares this
                // single forwarding body.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.loyalty_rl, "field 'loyaltyRl' and method 'onClick'");
        target.loyaltyRl = Utils.castView(view, R.id.loyalty_rl, "field 'loyaltyRl'", RelativeLayout.class);
        loyaltyRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.changepwd_rl, "field 'changePwd_rl' and method 'onClick'");
        target.changePwd_rl = Utils.castView(view, R.id.changepwd_rl, "field 'changePwd_rl'", RelativeLayout.class);
        changePwdRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.autopayRtArrowIv = Utils.findRequiredViewAsType(source, R.id.autopay_rt_arrow_iv, "field 'autopayRtArrowIv'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.autopay_rl, "field 'autopayRl' and method 'onClick'");
        target.autopayRl = Utils.castView(view, R.id.autopay_rl, "field 'autopayRl'", RelativeLayout.class);
        autopayRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The status texts are set by updateAutopayStatus and updateSettingStatus in the fragment.
        target.autopayStatusTv = Utils.findRequiredViewAsType(source, R.id.autopay_status_tv, "field 'autopayStatusTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_rl, "field 'settingRl' and method 'onClick'");
        target.settingRl = Utils.castView(view, R.id.setting_rl, "field 'settingRl'", RelativeLayout.class);
        settingRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.settingStatusTv = Utils.findRequiredViewAsType(source, R.id.setting_status_tv, "field 'settingStatusTv'", TextView.class);
        target.loyaltyRtArrowIv = Utils.findRequiredViewAsType(source, R.id.loyalty_rt_arrow_iv, "field 'loyaltyRtArrowIv'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.avatar_lyt, "field 'profileLayout' and method 'onClick'");
        target.profileLayout = Utils.castView(view, R.id.avatar_lyt, "field 'profileLayout'", RelativeLayout.class);
        profileLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The lookup order here does not need to match the fragment's field order; each assignment
        // stands alone.
        target.guestname = Utils.findRequiredViewAsType(source, R.id.guestname, "field 'guestname'", TextView.class);
        target.switchMarketingSms = Utils.findRequiredViewAsType(source, R.id.switch_marketing_sms, "field 'switchMarketingSms'",
                Switch.class);
        target.switchMarketingEmail = Utils.findRequiredViewAsType(source, R.id.switch_marketing_email, "field 'switchMarketingEmail'",
                Switch.class);
        view = Utils.findRequiredView(source, R.id.packages_rl, "field 'packagesRl' and method 'onClick'");
        target.packagesRl = Utils.castView(view, R.id.packages_rl, "field 'packagesRl'", RelativeLayout.class);
        packagesRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_cards_rl, "field 'giftCardsRl' and method 'onClick'");
        target.giftCardsRl = Utils.castView(view, R.id.gift_cards_rl, "field 'giftCardsRl'", RelativeLayout.class);
        giftCardsRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This layout is the anchor for the error snackbar in onGuestUpdated.
        target.profile_lyt = Utils.findRequiredViewAsType(source, R.id.profile_lyt, "field 'profile_lyt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's references are nulled first, so it no longer holds the destroyed view
        // hierarchy.
        target.membershipRecyclerview = null;
        target.membershipRl = null;
        target.loyaltyRl = null;
        target.changePwd_rl = null;
        target.autopayRtArrowIv = null;
        target.autopayRl = null;
        target.autopayStatusTv = null;
        target.settingRl = null;
        target.settingStatusTv = null;
        target.loyaltyRtArrowIv = null;
        target.profileLayout = null;
        target.guestname = null;
        target.switchMarketingSms = null;
        target.switchMarketingEmail = null;
        target.packagesRl = null;
        target.giftCardsRl = null;
        target.profile_lyt = null;

        // Each listener captures target, so removing it breaks the link from the views back to the
        // fragment; the kept view references are then dropped too.
        membershipRlView.setOnClickListener(null);
        membershipRlView = null;
        loyaltyRlView.setOnClickListener(null);
        loyaltyRlView = null;
        changePwdRlView.setOnClickListener(null);
        changePwdRlView = null;
        autopayRlView.setOnClickListener(null);
        autopayRlView = null;
        settingRlView.setOnClickListener(null);
        settingRlView = null;
        profileLayoutView.setOnClickListener(null);
        profileLayoutView = null;
        packagesRlView.setOnClickListener(null);
        packagesRlView = null;
        giftCardsRlView.setOnClickListener(null);
        giftCardsRlView = null;
    }
}
