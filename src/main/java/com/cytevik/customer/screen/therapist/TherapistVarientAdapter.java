package com.cytevik.customer.screen.therapist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.RequestedTherapist;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.serenityspa.R;

import java.util.HashMap;
import java.util.List;

/**
 * One row per booked service with the therapist asked for it. A tap asks the listener to open the
 * therapist choice for that service. Rows of services without a therapist list are shown but not
 * tappable.
 */
public class TherapistVarientAdapter extends RecyclerView.Adapter<TherapistVarientAdapter.ViewHolder> {

    private List<AppointmentService> services;
    private HashMap<String, List<RequestedTherapist>> therapistsByService;
    private Context context;
    private OnTherapistClickListener listener;

    public TherapistVarientAdapter(List<AppointmentService> services, HashMap<String, List<RequestedTherapist>> therapistsByService,
                                   Context context, OnTherapistClickListener listener) {
        this.services = services;
        this.therapistsByService = therapistsByService;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_therapist_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppointmentService service = services.get(position);
        final String name = service.getService().getDisplayName() != null ? service.getService().getDisplayName() : service.getService().getName();
        holder.serviceName.setText(name);
        RequestedTherapist therapist = service.getRequestedTherapist();
        holder.therapistName.setText(therapist != null && !TextUtils.isEmpty(therapist.getDisplayName()) ? therapist.getDisplayName()
                : String.format(context.getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
        final boolean hasChoice = therapistsByService.containsKey(service.getService().getId());
        holder.itemView.setEnabled(hasChoice);
        holder.itemView.setOnClickListener(v -> listener.onServiceTherapistClick(service.getService().getId(), name, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    public interface OnTherapistClickListener {
        void onServiceTherapistClick(String serviceId, String selectedServiceName, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_therapist_service_name)
        TextView serviceName;
        @BindView(R.id.item_therapist_name)
        TextView therapistName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
