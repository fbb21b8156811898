package com.devs.readmoreoption;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for ReadMoreOption (not served): cuts a text to N lines (or N characters) and adds a
 * "more" link that shows it whole, then a "less" link that cuts it again. Accepts styled text.
 */
public class ReadMoreOption {
    public static final int TYPE_LINE = 1;
    public static final int TYPE_CHARACTER = 2;

    private final Builder b;

    private ReadMoreOption(Builder builder) {
        b = builder;
    }

    public void addReadMoreTo(final TextView textView, final CharSequence text) {
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (b.textLengthType == TYPE_CHARACTER) {
            if (text.length() > b.textLength) collapse(textView, text, b.textLength);
            return;
        }
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                if (layout == null || layout.getLineCount() <= b.textLength) return;
                int end = layout.getLineEnd(b.textLength - 1) - (b.moreLabel.length() + 4);
                collapse(textView, text, Math.max(0, end));
            }
        });
    }

    private void collapse(final TextView textView, final CharSequence text, final int cut) {
        SpannableStringBuilder shown = new SpannableStringBuilder(text, 0, cut).append("... ");
        appendLink(shown, b.moreLabel, b.moreLabelColor, new Runnable() {
            @Override
            public void run() {
                SpannableStringBuilder whole = new SpannableStringBuilder(text).append(" ");
                appendLink(whole, b.lessLabel, b.lessLabelColor, new Runnable() {
                    @Override
                    public void run() {
                        animate(textView);
                        collapse(textView, text, cut);
                    }
                });
                animate(textView);
                textView.setText(whole);
            }
        });
        textView.setText(shown);
    }

    private void appendLink(SpannableStringBuilder target, String label, final int color, final Runnable onClick) {
        int start = target.length();
        target.append(label);
        target.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(b.labelUnderLine);
                ds.setColor(color);
            }
        }, start, target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void animate(TextView textView) {
        if (b.expandAnimation && textView.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) textView.getParent());
        }
    }

    public static class Builder {
        private int textLength = 100;
        private int textLengthType = TYPE_CHARACTER;
        private String moreLabel = "read more";
        private String lessLabel = "read less";
        private int moreLabelColor;
        private int lessLabelColor;
        private boolean labelUnderLine;
        private boolean expandAnimation;

        public Builder(Context context) {
            moreLabelColor = lessLabelColor = context.getResources().getColor(android.R.color.holo_blue_dark);
        }

        public Builder textLength(int length, int textLengthType) {
            this.textLength = Math.max(1, length);
            this.textLengthType = textLengthType;
            return this;
        }

        public Builder moreLabel(String label) {
            moreLabel = label;
            return this;
        }

        public Builder lessLabel(String label) {
            lessLabel = label;
            return this;
        }

        public Builder moreLabelColor(int color) {
            moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underline) {
            labelUnderLine = underline;
            return this;
        }

        public Builder expandAnimation(boolean animate) {
            expandAnimation = animate;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
