package com.cytevik.customer.screen.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cytevik.serenityspa.R;

public class AddNoteActivity_ViewBinding implements Unbinder {
    private AddNoteActivity target;

    public AddNoteActivity_ViewBinding(AddNoteActivity target, View source) {
        this.target = target;
        target.toolbar = butterknife.a.b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = butterknife.a.b_2.a(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }
}
