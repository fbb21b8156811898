/*
 * Assigns AddNoteActivity's toolbar and toolbar-title fields from the views with those ids in the
 * source view, failing at once if an id is missing or the view has another type. unbind drops the
 * target first, so a second call throws, and then sets both fields to null.
 */
package com.cytevik.customer.screen.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class AddNoteActivity_ViewBinding implements Unbinder {
    private AddNoteActivity target;

    public AddNoteActivity_ViewBinding(AddNoteActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AddNoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
    }
}
