/*
 * Shows a list of digital forms as rows, each labelled as a service or guest form and styled by
 * whether it has been submitted. The fragment passes in the list and itself as the click listener.
 * onCreateViewHolder inflates a row and the holder captures the row's default image and
 * background; onBindViewHolder then fills the row from the form at that position. A tap hands the
 * whole list and the row position back to the listener, which opens that form.
 */
package com.cytevik.customer.screen.webview.digitalforms;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.DigitalFormModel;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;

public class HtmlFormListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor's list, which may be null; getItemCount then reports zero.
     */
    ArrayList<DigitalFormModel> forms = new ArrayList();
    private Context context;
    private OnFormClickListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindFormItem((HtmlFormListAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The listener parameter is typed as the listing fragment but is kept only through its click
     * interface.
     */
    public HtmlFormListAdapter(ArrayList<DigitalFormModel> formList, Context context, HtmlFormListingFragment listener) {
        this.forms = formList;
        this.context = context;
        this.listener = listener;
    }


    public HtmlFormListAdapter.ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_htmlform, parent, false);
        return new HtmlFormListAdapter.ViewHolder(view);
    }


    /**
     * Service rows use the display name, then the plain name, then an empty string, and insert it
     * into the service label format. For example, a form detail with only a name set shows that
     * name. Guest rows use a fixed label.
     */
    public void bindFormItem(final HtmlFormListAdapter.ViewHolder holder, final int position) {
        DigitalFormModel content = forms.get(position);
        final String serviceName;
        if (content.isServiceForm()) {
            if (content.getFormDetail() != null && content.getFormDetail().getServiceDisplayName() != null) {
                serviceName = content.getFormDetail().getServiceDisplayName();
            } else if (content.getFormDetail() != null && content.getFormDetail().getServiceName() != null) {
                serviceName = content.getFormDetail().getServiceName();
            } else {
                serviceName = "";
            }
            holder.formText.setText(String.format(context.getResources().getString(R.string.form_lable_service), serviceName));
        } else {
            holder.formText.setText(context.getResources().getString(R.string.form_lable_guest));
        }
        // Recycled rows may still carry the submitted icon and colour, so unsubmitted rows restore
        // the defaults the holder captured when it was created. A null form detail counts as not
        // submitted.
        if (content.getFormDetail() != null && content.getFormDetail().getSubmitted()) {
            holder.imageFormStatus.setImageResource(R.drawable.icon_form_submitted);
            holder.formFullRl.setBackgroundColor(context.getResources().getColor(R.color.form_submitted_color));
        } else {
            holder.imageFormStatus.setImageDrawable(holder.defaultStatusImage);
            holder.formFullRl.setBackgroundDrawable(holder.defaultBackground);
        }
        // The listener receives the position as it was when this row was bound.
        holder.formFullRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFormClick(forms, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (forms != null) {
            return forms.size();
        }
        return 0;
    }

    public interface OnFormClickListener {
        void onFormClick(ArrayList<DigitalFormModel> forms, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.htmlform_list__form_text)
        TextView formText;
        @BindView(R.id.htmlform_list__form_image)
        ImageView imageFormStatus;
        @BindView(R.id.form_full_rl)
        RelativeLayout formFullRl;
        private Drawable defaultStatusImage;
        private Drawable defaultBackground;


        /**
         * Binding must happen before the defaults are read, since both come from the bound views;
         * they keep the row's look as inflated, before any submitted styling.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultStatusImage = imageFormStatus.getDrawable();
            defaultBackground = formFullRl.getBackground();
        }
    }
}
