/*
 * Shows a list of configurations. Each row shows the name with the client id, the endpoint, and a
 * radio button that reflects isSelected. Tapping either the row or its radio button reports the
 * configuration and its position to the listener and checks that row's button. The listener is the
 * Context passed in, so that context must implement OnConfigSelectListener.
 */
package com.cytevik.customer.screen.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.ConfigurationModel;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class ConfigDialogAdapter extends RecyclerView.Adapter<ConfigDialogAdapter.ViewHolder> {

    private List<ConfigurationModel> configs = new ArrayList<>();
    private OnConfigSelectListener listener;

    public ConfigDialogAdapter(List<ConfigurationModel> configs, Context context) {
        this.configs = configs;
        // Throws ClassCastException at construction if the context does not implement the
        // listener.
        this.listener = (OnConfigSelectListener) context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_config, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ConfigurationModel configurationModel = configs.get(position);
        // For example, the name Main with client id 7 gives the label "Main( 7 )".
        String name = configurationModel.getName() + "( " + configurationModel.getClientId() + " )";
        holder.itemConfigNameTxt.setText(name);
        holder.itemConfigUrlTxt.setText(configurationModel.getEndPoint());
        // Resets the checked state from the model on every bind, because a recycled row would
        // otherwise keep the state of the row it showed before.
        holder.itemConfigSelecRb.setChecked(configurationModel.isSelected());
        holder.configFullRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfigSelected(configurationModel, position);
                // Checks only this row; other rows' buttons change only when they are bound again
                // from their models.
                holder.itemConfigSelecRb.setChecked(true);

            }
        });

        holder.itemConfigSelecRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfigSelected(configurationModel, position);
                holder.itemConfigSelecRb.setChecked(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_config_selec_rb)
        RadioButton itemConfigSelecRb;

        @BindView(R.id.item_config_name_txt)
        TextView itemConfigNameTxt;

        @BindView(R.id.item_config_url_txt)
        TextView itemConfigUrlTxt;

        @BindView(R.id.config_full_rl)
        RelativeLayout configFullRl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the host context. onConfigSelected receives the tapped model and the position
     * captured when the row was bound.
     */
    public interface OnConfigSelectListener {
        public void onConfigSelected(ConfigurationModel configurationModel, int position);
        public void onConfigDismissed();
    }
}
