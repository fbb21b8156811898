package com.cytevik.customer.utils.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Gender choices for a spinner, in the given text size (sp). When firstItemSelectable is false the
 * first entry is only a prompt: it is greyed and cannot be picked from the list.
 */
public class GenderSpinnerAdapter extends ArrayAdapter<String> {

    private final int textSize;
    private final boolean firstItemSelectable;

    public GenderSpinnerAdapter(Context context, List<String> genders, int textSize, boolean firstItemSelectable) {
        super(context, android.R.layout.simple_spinner_item, genders);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.textSize = textSize;
        this.firstItemSelectable = firstItemSelectable;
    }

    @Override
    public boolean isEnabled(int position) {
        return firstItemSelectable || position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return style(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return style(super.getDropDownView(position, convertView, parent), position);
    }

    private View style(View view, int position) {
        TextView text = (TextView) view;
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setTextColor(isEnabled(position) ? Color.BLACK : Color.GRAY);
        return view;
    }
}
