/*
 * Connects GiftCardsFragment's view fields and the four filter buttons' clicks to an inflated
 * layout, and unbind undoes both. Each filter button is looked up once, cast to Button for its
 * field, and kept in a field of its own. It also gets a debouncing listener that forwards the
 * clicked view to target.onClick, which switches on the view's id. unbind nulls the fragment's
 * fields, removes the four listeners through the kept views, clears those views, and can run only
 * once.
 */
package com.cytevik.customer.screen.account.giftcards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GiftCardsFragment_ViewBinding implements Unbinder {
    private GiftCardsFragment target;

    /**
     * Kept so that unbind can still reach the buttons to remove their click listeners after the
     * fragment's own fields have been nulled.
     */
    private View viewGcFilterAll;
    private View viewGcFilterOnline;
    private View viewGcFilterBonus;
    private View viewGcFilterOffline;

    public GiftCardsFragment_ViewBinding(final GiftCardsFragment target, View source) {
        this.target = target;

        target.giftCardsListLyt = Utils.findRequiredViewAsType(source, R.id.gift_cards_list, "field 'giftCardsListLyt'", LinearLayout.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
        target.filtersLyt = Utils.findRequiredViewAsType(source, R.id.gift_cards_filters_lyt, "field 'filtersLyt'", LinearLayout.class);
        View view;
        // findRequiredView throws if the id is absent, and castView then throws if the view is not
        // a Button. The quoted text names the field and the method in those errors.
        view = Utils.findRequiredView(source, R.id.gc_filter_all, "field 'allGcTv' and method 'onClick'");
        target.allGcTv = Utils.castView(view, R.id.gc_filter_all, "field 'allGcTv'", Button.class);
        viewGcFilterAll = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the current one, so a rapid double tap runs the filter only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gc_filter_online, "field 'onlineGcTv' and method 'onClick'");
        target.onlineGcTv = Utils.castView(view, R.id.gc_filter_online, "field 'onlineGcTv'", Button.class);
        viewGcFilterOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gc_filter_Offline, "field 'offlineGcTv' and method 'onClick'");
        target.offlineGcTv = Utils.castView(view, R.id.gc_filter_Offline, "field 'offlineGcTv'", Button.class);
        viewGcFilterOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gc_filter_Bonus, "field 'bonusGcTv' and method 'onClick'");
        target.bonusGcTv = Utils.castView(view, R.id.gc_filter_Bonus, "field 'bonusGcTv'", Button.class);
        viewGcFilterBonus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.gcListRv = Utils.findRequiredViewAsType(source, R.id.gift_cards_recycler_view, "field 'gcListRv'", RecyclerView.class);
        target.noGcTv = Utils.findRequiredViewAsType(source, R.id.no_gc_tv, "field 'noGcTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftCardsFragment target = this.target;
        // Throws on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftCardsListLyt = null;
        target.noDataText = null;
        target.filtersLyt = null;
        target.allGcTv = null;
        target.onlineGcTv = null;
        target.offlineGcTv = null;
        target.bonusGcTv = null;
        target.gcListRv = null;
        target.noGcTv = null;

        // Listeners are removed through the stored views because the fragment's button fields were
        // nulled just above.
        viewGcFilterAll.setOnClickListener(null);
        viewGcFilterAll = null;
        viewGcFilterOnline.setOnClickListener(null);
        viewGcFilterOnline = null;
        viewGcFilterBonus.setOnClickListener(null);
        viewGcFilterBonus = null;
        viewGcFilterOffline.setOnClickListener(null);
        viewGcFilterOffline = null;
    }
}
