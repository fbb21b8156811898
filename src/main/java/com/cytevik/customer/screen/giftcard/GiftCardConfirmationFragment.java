/*
 * Shows the closing message of a gift card purchase and ends the flow. The recipients arrive as
 * one ready-made string in the fragment arguments, so the text can be filled in again after the
 * fragment is recreated. The message is set once the views are bound. The title is sent to the
 * host only when the host implements GiftCardNavigator.
 */
package com.cytevik.customer.screen.giftcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.addon.AddOnOptions;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Success screen of a gift card purchase. Done empties the gift card cart and posts AddOnOptions,
 * which closes the gift card flow.
 */
public class GiftCardConfirmationFragment extends BaseFragment {

    @BindView(R.id.tv_gc_confirmation_message)
    TextView tvMessage;
    @BindView(R.id.btn_gc_done)
    Button btnDone;

    /**
     * Recipients is one display string, for example two recipient e-mails joined with ", " by the
     * preview screen. It is kept in the arguments rather than in a field.
     */
    public static GiftCardConfirmationFragment newInstance(String recipients) {
        Bundle bundle = new Bundle();
        bundle.putString("recipients", recipients);
        GiftCardConfirmationFragment fragment = new GiftCardConfirmationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gc_confirmation, container, false);
        ButterKnife.bind(this, view);
        // When there is no arguments bundle, the message is built with an empty recipient string.
        String recipients = getArguments() != null ? getArguments().getString("recipients") : "";
        tvMessage.setText(getString(R.string.gc_confirmation_message, recipients));
        // Because of the instanceof check, the fragment also works in a host that is not a
        // GiftCardNavigator; the title is then left as it was.
        if (getActivity() instanceof GiftCardNavigator) {
            ((GiftCardNavigator) getActivity()).setTitle(getString(R.string.gc_confirmation_title));
        }
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both session lists are reset before the event is posted. A purchase started
                // afterwards begins with no cached amount and an empty cart.
                SessionCache.peekInstance().setGiftCardAmounts(new ArrayList<>());
                SessionCache.peekInstance().setGiftCardCart(new ArrayList<>());
                // The event goes out on the default EventBus; this fragment does nothing more
                // after posting it.
                EventBus.getDefault().post(new AddOnOptions());
            }
        });
        return view;
    }
}
