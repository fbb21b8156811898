/*
 * A TextView that, once its text is laid out, cuts it to collapsedLines lines ending in a
 * clickable "...more" link, and after a tap shows the whole text ending in "...less".
 * onTextChanged keeps the caller's full text in the view tag and posts the truncation so that it
 * runs after layout. The ToggleSpan that makeLinkText places flips the expanded flag and the line
 * limit, then sets the tag text again, which runs onTextChanged once more. The expanded flag and
 * collapsedLines are the state these two paths share.
 */
package com.cytevik.customer.screen.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cytevik.serenityspa.R;

public class ExpandableTextView extends AppCompatTextView {
    private static final String TAG = ExpandableTextView.class.getCanonicalName();
    /**
     * Overwritten by every setMaxLines call through this class, so after the first such call it
     * equals maxLines; Integer.MAX_VALUE here means the text is expanded.
     */
    private int collapsedLines = 2;
    /**
     * Stays Integer.MAX_VALUE until setMaxLines is first called through this class; getMyMaxLines
     * returns it.
     */
    private int maxLines = Integer.MAX_VALUE;
    private String moreText = "more";
    private String lessText = "less";
    private String ellipsisText = "...";
    private boolean expanded;
    /**
     * Read from R.color.link_color in each constructor and used by ToggleSpan to paint the link.
     */
    int linkColor;

    static String getLogTag() {
        return TAG;
    }

    public ExpandableTextView(Context context) {
        super(context);
        linkColor = context.getResources().getColor(R.color.link_color);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linkColor = context.getResources().getColor(R.color.link_color);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linkColor = context.getResources().getColor(R.color.link_color);
    }

    @Override
    protected void onTextChanged(final CharSequence text, int start, int before, int after) {
        if (text.length() > 0) {
            // The truncated text set below contains ellipsisText+moreText, and the expanded text
            // ellipsisText+lessText, so neither is stored. A caller's text that literally contains
            // "...more" or "...less" is not stored either.
            if(!text.toString().contains(ellipsisText+moreText) && !text.toString().contains(ellipsisText+lessText)){
            setTag(text);}

        }
        // Posted so that the layout and line count describe the new text before it is cut.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getLineCount() > collapsedLines && text.length() > 0 && !isExpanded()) {
                        StringBuilder sb = new StringBuilder();
                        int startPos = 0;
                        // Gathers the first collapsedLines layout lines by each line's end offset;
                        // for example, ends of 40 and 82 give the first 82 characters.
                        for (int i = 0; i < collapsedLines; i++) {
                            int lineEndIndex = getLayout().getLineEnd(i);
                            sb.append(text.toString().substring(startPos, lineEndIndex));
                            startPos = lineEndIndex;
                        }

                        // Makes room for the suffix plus one character per line: with 2 lines,
                        // "..." and "more", it removes 3+4+2 = 9, so 82 characters become 73 and
                        // then 80 with "...more". Text shorter than the trim throws
                        // StringIndexOutOfBoundsException, which is caught below.
                        String substring = sb.substring(0, sb.length() - (ellipsisText.length() + moreText.length() + collapsedLines));

                        Log.d(getLogTag(), "Show more>>>>" + "txtchangeinside" + (!isExpanded()));

                        String newTextString = substring + ellipsisText + moreText;
                        setText(makeLinkText(new SpannableStringBuilder(newTextString), moreText));
                        // Without LinkMovementMethod the ClickableSpan never receives taps.
                        setMovementMethod(LinkMovementMethod.getInstance());


                    } else if (getLineCount() < collapsedLines && text.length() > 0 && isExpanded()) {

                        // Reached when expanded, because expanding sets collapsedLines to
                        // Integer.MAX_VALUE and any finite line count is below it.
                        StringBuilder sb = new StringBuilder();
                        sb.append(text);
                        // A suffix already present is dropped so that it is not appended twice.
                        int keep = sb.toString().endsWith(ellipsisText + lessText) ? sb.length() - (ellipsisText.length() + lessText.length()) : sb.length();
                        String substring = sb.substring(0, keep) + ellipsisText + lessText;
                        setText(makeLinkText(new SpannableStringBuilder(substring), lessText));
                        setMovementMethod(LinkMovementMethod.getInstance());

                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } catch (StringIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                // Reapplies the current limit, which is 2 after collapsing and Integer.MAX_VALUE
                // after expanding.
                setMaxLines(collapsedLines);
            }
        });
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Copying into collapsedLines makes the next onTextChanged truncate to this value.
        collapsedLines = maxLines;
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public int getMyMaxLines() {
        return maxLines;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    private SpannableStringBuilder makeLinkText(Spanned text, String linkText) {
        String myOriginalText = text.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        ToggleSpan myClickableSpan = new ToggleSpan();
        // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span covers the last occurrence of
        // linkText in the text.
        ssb.setSpan(myClickableSpan, myOriginalText.lastIndexOf(linkText), myOriginalText.lastIndexOf(linkText) + linkText.length(), 0x21);
        return ssb;
    }

    /**
     * An inner class, so a tap can reach the enclosing view's flag, limits and tag.
     */
    public class ToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View textView) {
            Log.d(getLogTag(), "Show more>>>>" + "txtchange clicked");
            // A limit of Integer.MAX_VALUE marks the expanded state.
            if (ExpandableTextView.this.getMaxLines() == Integer.MAX_VALUE) {
                // currently expanded: collapse
                setExpanded(false);
                Log.d(getLogTag(), "Show more>>>>" + "txtchange" + isExpanded());
                // The flag and limit are set before setText because the onTextChanged that setText
                // triggers reads them; collapsing always returns to 2 lines.
                collapsedLines = 2;
                setMaxLines(collapsedLines);
                setText(getTag().toString());
                invalidate();
            } else {
                // currently collapsed: expand
                setExpanded(true);
                Log.d(getLogTag(), "Show more>>>>" + "txtchange" + isExpanded());
                setMaxLines(Integer.MAX_VALUE);
                // Uses the full text kept in the tag, not the shortened text on screen.
                setText(getTag().toString());
                invalidate();

            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link underlined in linkColor.
            ds.setUnderlineText(true);
            ds.setColor(linkColor);
        }
    }

}
