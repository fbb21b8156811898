package com.cytevik.customer.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.serenityspa.R;

/**
 * A round tip choice showing a percentage over an amount. The inner circle is marked selected
 * when the tip is chosen, which switches its background.
 */
public class CircleviewCustomTip extends LinearLayout {

    private final LinearLayout fillCircleTipLyt;
    private final TextView txtpercent;
    private final TextView txtValue;

    public CircleviewCustomTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        fillCircleTipLyt = new LinearLayout(context);
        fillCircleTipLyt.setOrientation(VERTICAL);
        fillCircleTipLyt.setGravity(Gravity.CENTER);
        fillCircleTipLyt.setBackgroundResource(R.drawable.tip_circle_bg);
        txtpercent = new TextView(context);
        txtValue = new TextView(context);
        // the labels fill the circle's width: their text is centred in it
        txtpercent.setGravity(Gravity.CENTER);
        txtValue.setGravity(Gravity.CENTER);
        fillCircleTipLyt.addView(txtpercent);
        fillCircleTipLyt.addView(txtValue);
        int size = getResources().getDimensionPixelSize(R.dimen.tip_circle_size);
        addView(fillCircleTipLyt, new LayoutParams(size, size));
    }

    public LinearLayout getFillCircleTipLyt() {
        return fillCircleTipLyt;
    }

    public TextView getTxtpercent() {
        return txtpercent;
    }

    public TextView getTxtValue() {
        return txtValue;
    }
}
