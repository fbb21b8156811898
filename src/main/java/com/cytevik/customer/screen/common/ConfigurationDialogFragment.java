/*
 * A dialog that lists configuration entries. newInstance copies the list into the arguments,
 * onCreateView reads it back and gives it to the adapter, and the close icon calls the host's
 * dismissal callback. The dialog never dismisses itself, so closing is left to the host.
 */
package com.cytevik.customer.screen.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.ConfigurationModel;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the backend configurations of config.json. The host activity must implement
 * ConfigDialogAdapter.OnConfigSelectListener: a row reports the pick, the close icon the dismissal.
 */
public class ConfigurationDialogFragment extends DialogFragment {

    @BindView(R.id.config_close)
    ImageView configClose;
    @BindView(R.id.header_config_lyt)
    RelativeLayout headerConfigLyt;
    @BindView(R.id.config_rv)
    RecyclerView configRv;

    public static ConfigurationDialogFragment newInstance(List<ConfigurationModel> configs) {
        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so any List is copied into one. Keeping it in
        // the arguments lets the list survive recreation.
        args.putParcelableArrayList("config_list", new ArrayList<>(configs));
        ConfigurationDialogFragment fragment = new ConfigurationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_configuration, container, false);
        ButterKnife.bind(this, view);
        // getArguments is assumed to be non-null, so the dialog must be created through
        // newInstance.
        List<ConfigurationModel> configs = getArguments().getParcelableArrayList("config_list");
        configRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        configRv.setAdapter(new ConfigDialogAdapter(configs, getActivity()));
        // The cast throws ClassCastException if the host activity does not implement
        // OnConfigSelectListener. No dismiss call is made here, so the host has to close the
        // dialog.
        configClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConfigDialogAdapter.OnConfigSelectListener) getActivity()).onConfigDismissed();
            }
        });
        return view;
    }
}
