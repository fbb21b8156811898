/*
 * A RecyclerView adapter that lists booked services, each row with a delete icon. A row shows the
 * variant name, falling back to the service name. Tapping delete opens a two-button confirmation
 * dialog, and on yes the item is handed to the ServiceDeleteListener, which owns the actual
 * removal. The adapter never changes its list itself; it keeps the caller's list object, so the
 * listener's changes to that list appear here once the adapter is notified.
 */
package com.cytevik.customer.screen.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

import com.cytevik.customer.utils.Logger;

public class ServiceDialogAdapter extends RecyclerView.Adapter
{
    /**
     * The initializer is replaced by the constructor argument, so this ends up as the caller's own
     * list object.
     */
    List<ServiceBookedModel> services = new ArrayList<>();
    private ServiceDeleteListener listener;
    /**
     * Used for the dialog, the toast and string lookups in the click handler. Row inflation uses
     * the parent's context instead.
     */
    private Context context;

    @Override
    public int getItemCount()
    {
        return services.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // onCreateViewHolder only produces this adapter's ViewHolder, so the cast holds for every
        // holder passed here.
        bindService((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The callback into the owning screen. Within this adapter only onServiceDelete is invoked.
     */
    public interface ServiceDeleteListener
    {
        void onServiceDelete(ServiceBookedModel serviceBookedModel);

        void onCloseRequested();
    }

    public  ServiceDialogAdapter(List<ServiceBookedModel> services, ServiceDeleteListener listener, Context context) {
        this.services = services;
        this.listener = listener;
        this.context = context;
    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches rows itself. The parent is
        // passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_delete, parent, false);
        return new ViewHolder(view);
    }

    public void bindService(final ViewHolder holder, final int position)
    {
        Variant variant = this.services.get(position).getVariant();
        Service service = this.services.get(position).getService();
        // A variant with a non-empty name takes precedence over the service. If neither has a
        // name, the text keeps whatever the recycled row last showed.
        if(variant !=null && !TextUtils.isEmpty(variant.getName())){
            holder.itemServiceNameTxt.setText(variant.getName());
        }else if(service !=null && !TextUtils.isEmpty(service.getName())){
            holder.itemServiceNameTxt.setText(service.getName());
        }
        Logger.log("pos layout build   :  " );
        holder.itemServiceDelIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read at click time. The captured position parameter can be stale
                // if items were removed without this row being rebound.
                final int adapterPosition = holder.getAdapterPosition();
                Logger.log("pos clicked   :  " + adapterPosition);
                Logger.log("pos clicked   :  " + position);
                Logger.log("pos clicked   :  " + services.size());
                // NO_POSITION means the row is being removed or not yet laid out, so the click is
                // dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                // The last remaining service cannot be removed
                if(services.size() > 1 && adapterPosition < services.size()){
                    // The adapterPosition < size check protects the get calls if the list shrank
                    // before the adapter was notified. Before the dialog opens, the icon's content
                    // description becomes the name plus the deleted string, preferring the variant
                    // as the row text does.
                    if(services.get(adapterPosition).getVariant()!= null ){
                        holder.itemServiceDelIv.setContentDescription(services.get(adapterPosition).getVariant().getName()+context.getString(R.string.deleted));
                    }else if(services.get(adapterPosition).getService() != null){
                        holder.itemServiceDelIv.setContentDescription(services.get(adapterPosition).getService().getName()+context.getString(R.string.deleted));
                    }
                    // The dialog answers later. services.get(adapterPosition) is evaluated only
                    // when yes is tapped, so the item passed is whatever sits at the captured
                    // position at that moment.
                    AlertDialogHelper.showTwoButtonDialog(context, context.getString(R.string.delete_service_lable) , context.getString(R.string.yes), context.getString(R.string.no), new AlertDialogHelper.DialogClickListener()
                    {
                        @Override
                        public void onClickDialog(boolean clickedOk)
                        {
                            if (clickedOk)
                            {
                                listener.onServiceDelete(services.get(adapterPosition));
                            }

                        }
                    });
                }else{
                    // Reached for a one-item list or an out-of-range position. It shows a short
                    // warning and puts the same text in the icon's content description.
                    Toast.makeText(context, context.getString(R.string.service_remove_warning),Toast.LENGTH_SHORT).show();
                    holder.itemServiceDelIv.setContentDescription(context.getString(R.string.service_remove_warning));
                }
            }
        });

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. Binding runs in
     * the constructor, so the fields are set before bindService uses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.item_service_name_txt)
        TextView itemServiceNameTxt;
        @BindView(R.id.item_service_del_iv)
        ImageView itemServiceDelIv;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
