package com.cytevik.customer.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon with a caption under it, used as one button (call, directions, feedback, rebook). The
 * icon and caption come from android:src and android:text in the layout.
 */
public class CustomImageButton extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        imageView.setImageDrawable(a.getDrawable(0));
        textView.setText(a.getText(1));
        a.recycle();
        addView(imageView);
        addView(textView);
    }

    public void setTextCustom(String text) {
        textView.setText(text);
    }
}
