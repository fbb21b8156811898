package com.cytevik.customer.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round tip choice with only the percentage shown (autopay default tip).
 */
public class CircleviewtipsOnlyPercent extends CircleviewCustomTip {

    public CircleviewtipsOnlyPercent(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTxtValue().setVisibility(View.GONE);
    }
}
