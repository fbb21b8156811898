/*
 * Connects GcResendFragment's view fields to the views of an inflated layout and disconnects them
 * again. The constructor looks up each view by id and assigns it to the target. unbind clears
 * every field and the stored target, so it can run only once.
 */
package com.cytevik.customer.screen.account.giftcards;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GcResendFragment_ViewBinding implements Unbinder {
    private GcResendFragment target;

    public GcResendFragment_ViewBinding(GcResendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given type. The quoted text names the field in that error.
        target.recipientEmail = Utils.findRequiredViewAsType(source, R.id.recipient_email, "field 'recipientEmail'", TextView.class);
        target.gcSendCopy = Utils.findRequiredViewAsType(source, R.id.switch_gc_send_copy, "field 'gcSendCopy'", Switch.class);
        target.send_copy_lyt = Utils.findRequiredViewAsType(source, R.id.send_copy_lyt, "field 'send_copy_lyt'", RelativeLayout.class);
        target.sendCopyEmail = Utils.findRequiredViewAsType(source, R.id.send_copy_email, "field 'sendCopyEmail'", EditText.class);
        target.resendButton = Utils.findRequiredViewAsType(source, R.id.resend_button, "field 'resendButton'", Button.class);
        target.gcResendFullLyt = Utils.findRequiredViewAsType(source, R.id.gc_resend_full_lyt, "field 'gcResendFullLyt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GcResendFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recipientEmail = null;
        target.gcSendCopy = null;
        target.send_copy_lyt = null;
        target.sendCopyEmail = null;
        target.resendButton = null;
        target.gcResendFullLyt = null;
    }
}
