/*
 * Shows countries as rows of flag, phone code and name. A tapped row is reported to
 * OnCountrySelectedListener together with the position it was bound at and the searchMode flag
 * given at construction. The adapter reads from the list passed in, without copying it, so later
 * changes to that list show up on the next bind.
 */
package com.cytevik.customer.screen.account;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.models.appointment.Country;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    private Context context;
    LayoutInflater inflater;
    OnCountrySelectedListener listener;
    boolean searchMode;
    /**
     * The single constructor always replaces this empty list with its argument.
     */
    private ArrayList<Country> countries = new ArrayList<>();

    /**
     * Receives the country's code, id and name in that order; the parameter named dial carries the
     * name.
     */
    interface OnCountrySelectedListener {
        void onCountrySelected(String country, Integer id, String dial,
                               int position, boolean searchMode);
    }

    public CountryAdapter(Activity context, ArrayList<Country> countries, OnCountrySelectedListener clicked, boolean searchMode) {
        this.context = context;
        inflater = context.getLayoutInflater();
        this.countries = countries;
        this.listener = clicked;
        this.searchMode = searchMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_spinner_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Country country = countries.get(position);

        // Must run before getFlag. getFlag reports -1 when no flag was found; a real resource
        // is set on the image, and otherwise the image is cleared.
        country.loadFlagByCode(context);

        if (country.getFlag() != -1)
            holder.imgCountryFlag.setImageResource(country.getFlag());
        else
            holder.imgCountryFlag.setImageDrawable(null);

        // Concatenating with an empty string yields a String, so the text overload of setText is
        // chosen rather than one that would treat a number as a resource id.
        holder.txtCountryCode.setText("" + country.getPhoneCode());
        holder.txtCountryName.setText(country.getName());
        // A new listener is set on each bind, so a recycled row reports the country it shows now
        // and not the one it was first bound to.
        holder.countryFullLyt.setOnClickListener(new PositionClickListener(position) {
            @Override
            public void onClick(View v) {
                // position is the listener's own field, captured when the row was bound
                listener.onCountrySelected(country.getCode(), country.getId(), country.getName(), position, searchMode);
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_full_lyt)
        RelativeLayout countryFullLyt;
        @BindView(R.id.flag_image)
        ImageView imgCountryFlag;
        @BindView(R.id.item_spinner_country_code)
        TextView txtCountryCode;
        @BindView(R.id.item_spinner_country_name)
        TextView txtCountryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    // Click listener that remembers the adapter position it was created for.
    abstract class PositionClickListener implements View.OnClickListener {
        int position;

        public PositionClickListener(int position) {
            this.position = position;
        }
    }
}
