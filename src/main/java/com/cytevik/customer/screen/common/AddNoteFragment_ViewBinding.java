package com.cytevik.customer.screen.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.cytevik.serenityspa.R;

public class AddNoteFragment_ViewBinding implements Unbinder {
    private AddNoteFragment target;

    public AddNoteFragment_ViewBinding(AddNoteFragment target, View source) {
        this.target = target;
        target.addnoteEdttxt = butterknife.a.b_2.a(source, R.id.addnote_edttxt, "field 'addnoteEdttxt'", EditText.class);
        target.noteLytFull = butterknife.a.b_2.a(source, R.id.note_lyt_full, "field 'noteLytFull'", LinearLayout.class);
    }
}
