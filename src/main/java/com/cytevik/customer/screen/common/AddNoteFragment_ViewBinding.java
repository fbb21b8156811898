/*
 * Assigns AddNoteFragment's note EditText and its full-screen LinearLayout from the views with
 * those ids in the source view, failing on a missing id or a wrong type. unbind clears the target
 * first, so a second call throws, and then sets both fields to null.
 */
package com.cytevik.customer.screen.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class AddNoteFragment_ViewBinding implements Unbinder {
    private AddNoteFragment target;

    public AddNoteFragment_ViewBinding(AddNoteFragment target, View source) {
        this.target = target;
        target.addnoteEdttxt = Utils.findRequiredViewAsType(source, R.id.addnote_edttxt, "field 'addnoteEdttxt'", EditText.class);
        target.noteLytFull = Utils.findRequiredViewAsType(source, R.id.note_lyt_full, "field 'noteLytFull'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddNoteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addnoteEdttxt = null;
        target.noteLytFull = null;
    }
}
