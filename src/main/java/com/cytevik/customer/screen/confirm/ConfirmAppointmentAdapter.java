/*
 * Flattens the booked services into one row list ordered by category, with a parallel header list.
 * The header list holds the category name on the first row of each group and null elsewhere.
 * onBindViewHolder reads both lists at the same position. Services not reached through any
 * category are appended at the end. Each row's detail line joins the therapist name, or a generic
 * any-therapist text, with the formatted start time.
 */
package com.cytevik.customer.screen.confirm;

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
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The booked services on the confirmation, grouped by category: the first service of each category
 * carries the category name; each row shows the service, its therapist and start time.
 */
public class ConfirmAppointmentAdapter extends RecyclerView.Adapter<ConfirmAppointmentAdapter.ViewHolder> {

    /**
     * rows and headers always grow together, so they have equal length and headers at index i
     * belongs to rows at index i.
     */
    private final List<AppointmentService> rows = new ArrayList<>();
    private final List<String> headers = new ArrayList<>();
    private final Context context;

    public ConfirmAppointmentAdapter(List<AppointmentService> services, List<String> categories,
                                     HashMap<String, List<AppointmentService>> servicesByCategory, Context context) {
        this.context = context;
        // Example: categories [Massage, Facial], map Massage→[A, B], Facial→[C], services [A, B,
        // C, D] gives rows A, B, C, D with headers Massage, null, Facial, null.
        for (String category : categories) {
            List<AppointmentService> inCategory = servicesByCategory.get(category);
            // A category with no entry in the map adds neither rows nor a header.
            if (inCategory == null) {
                continue;
            }
            for (int i = 0; i < inCategory.size(); i++) {
                rows.add(inCategory.get(i));
                headers.add(i == 0 ? category : null);
            }
        }
        // Services without a category group are listed last, without a header.
        for (AppointmentService service : services) {
            // contains compares with equals, so a service already placed under a category is not
            // listed a second time here.
            if (!rows.contains(service)) {
                rows.add(service);
                headers.add(null);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppointmentService service = rows.get(position);
        String header = headers.get(position);
        // A null or empty header hides the category line; visibility is set on every bind because
        // holders are reused across positions.
        holder.categoryTxt.setVisibility(TextUtils.isEmpty(header) ? View.GONE : View.VISIBLE);
        holder.categoryTxt.setText(header);
        holder.serviceTxt.setText(AppUtils.getServiceName(service));
        RequestedTherapist therapist = service.getRequestedTherapist();
        // The fallback fills the therapist label into the any_therapist format string.
        String therapistName = therapist != null && !TextUtils.isEmpty(therapist.getDisplayName()) ? therapist.getDisplayName()
                : String.format(context.getString(R.string.any_therapist), LabelUtils.getTherapistLabel());
        String time = service.getStartTimeInCenter() != null ? DateTimeUtils.formatTime(service.getStartTimeInCenter(), context) : "";
        // Without a start time only the therapist text is shown; otherwise it is therapist, comma,
        // time.
        holder.detailTxt.setText(TextUtils.isEmpty(time) ? therapistName : therapistName + ", " + time);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_confirm_category_txt)
        TextView categoryTxt;
        @BindView(R.id.item_confirm_service_txt)
        TextView serviceTxt;
        @BindView(R.id.item_confirm_detail_txt)
        TextView detailTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
