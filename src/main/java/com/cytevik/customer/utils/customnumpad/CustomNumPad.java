/*
 * Builds five rows of buttons from KEYS in code, and stores each key's text in its button's tag.
 * Every click goes through onClick, which edits the StringBuilder entry and then calls report.
 * report sends the entry to the listener, or "0" when the entry is empty, together with its count
 * of decimals, and adds "%" in percent mode. Nothing is reported until setListener is called.
 */
package com.cytevik.customer.utils.customnumpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A numeric keypad for entering an amount with up to two decimals. The "%" key switches between
 * an amount and a percentage; "C" clears and "Del" removes the last digit. Every key press
 * reports the current entry.
 */
public class CustomNumPad extends LinearLayout implements View.OnClickListener {

    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", "Del"}, {"%", "C"}};
    private static final int MAX_DECIMALS = 2;

    private final StringBuilder entry = new StringBuilder();
    private boolean percentMode;
    private NumPadListener listener;

    public CustomNumPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setTag(key);
                button.setOnClickListener(this);
                // A zero width with weight 1 splits each row evenly, so the two keys in the last
                // row get wider buttons.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setListener(NumPadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        String key = (String) view.getTag();
        // The dot position is read before the edit, so the decimal limit is checked against the
        // entry as it was.
        int dot = entry.indexOf(".");
        switch (key) {
            case "C":
                entry.setLength(0);
                break;
            case "Del":
                if (entry.length() > 0) entry.setLength(entry.length() - 1);
                break;
            case "%":
                percentMode = !percentMode;
                ((Button) view).setText(percentMode ? "Amt" : "%");
                break;
            case ".":
                // A second dot is ignored, and a leading dot becomes "0.", so pressing "." then
                // "5" gives "0.5".
                if (dot < 0) entry.append(entry.length() == 0 ? "0." : ".");
                break;
            default:
                // Digits are dropped once two follow the dot, so "3.14" ignores a further "1". A
                // lone "0" is replaced, so "0" then "7" gives "7", not "07".
                if (dot < 0 || entry.length() - dot - 1 < MAX_DECIMALS) {
                    if (entry.toString().equals("0")) entry.setLength(0);
                    entry.append(key);
                }
        }
        report();
    }

    private void report() {
        if (listener == null) return;
        int dot = entry.indexOf(".");
        // For "12.5" the dot is at index 2 and the length is 4, so decimals is 1.
        int decimals = dot < 0 ? 0 : entry.length() - dot - 1;
        String value = entry.length() == 0 ? "0" : entry.toString();
        if (percentMode) {
            listener.onPercentChanged(value + "%", decimals);
        } else {
            listener.onValueChanged(value, decimals);
        }
    }
}
