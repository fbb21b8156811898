/*
 * The cart dialog and its adapter share one list of booked services. A delete tap in the adapter
 * comes back here and is passed to the host, and then the rows and count title are redrawn from
 * the same list, so a deletion shows only if the host changed that list. Both the close icon and
 * "add more" call the host's onCloseRequested, and the dialog never dismisses itself.
 */
package com.cytevik.customer.screen.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.List;

/**
 * The cart dialog: lists the booked services with a delete icon each. The close icon and "add
 * more" both hand back to the host (ServiceDeleteListener).
 */
public class ServiceDialogFragment extends DialogFragment implements ServiceDialogAdapter.ServiceDeleteListener {

    @BindView(R.id.service_close)
    ImageView serviceClose;
    @BindView(R.id.sevice_rv)
    RecyclerView seviceRv;
    @BindView(R.id.service_add)
    TextView serviceAdd;
    @BindView(R.id.dialog_title)
    TextView diallogTitle;
    @BindView(R.id.header_lyt)
    RelativeLayout headerLyt;

    /**
     * The host activity, set in onAttach; every user action is forwarded to it.
     */
    ServiceDialogAdapter.ServiceDeleteListener listener;
    /**
     * Set only by newInstance and not saved in the arguments, so it is null after recreation until
     * onCreateView reloads it.
     */
    private List<ServiceBookedModel> services;
    private ServiceDialogAdapter adapter;

    /**
     * The list is kept by reference (the session's cart), so deletions show on the next refresh. A
     * dialog that the system recreates takes the session's cart again.
     */
    public static ServiceDialogFragment newInstance(List<ServiceBookedModel> services) {
        ServiceDialogFragment fragment = new ServiceDialogFragment();
        fragment.services = services;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ServiceDeleteListener.
        listener = (ServiceDialogAdapter.ServiceDeleteListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_service_cart, container, false);
        ButterKnife.bind(this, view);
        // The fallback must run before the adapter is built, because both the adapter and
        // updateTitle read services.
        if (services == null) services = SessionCache.getInstance().getBookedServices();
        // The dialog passes itself, not the host, so delete taps go through onServiceDelete below,
        // which also refreshes the view.
        adapter = new ServiceDialogAdapter(services, this, getActivity());
        seviceRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        seviceRv.setAdapter(adapter);
        serviceClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCloseRequested();
            }
        });
        // "Add more" does the same as the close icon: it only asks the host to close.
        serviceAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCloseRequested();
            }
        });
        updateTitle();
        return view;
    }

    private void updateTitle() {
        // getQuantityString picks the plural form from the count, for example one form for 1 and
        // another for 3, and the same count fills the format argument.
        diallogTitle.setText(getResources().getQuantityString(R.plurals.cart_services, services.size(), services.size()));
    }

    @Override
    public void onServiceDelete(ServiceBookedModel serviceBookedModel) {
        listener.onServiceDelete(serviceBookedModel);
        // The refresh runs after the host call, so it reflects whatever the host did to the shared
        // list; notifyDataSetChanged redraws every row.
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onCloseRequested() {
        listener.onCloseRequested();
    }
}
