/*
 * Resolves five views of the service dialog from a source view into the fragment's fields: the
 * close icon, the list, the add text, the title and the header layout. Unbind nulls them again.
 * Binding happens eagerly in the constructor. Unbind may run only once, since it clears the stored
 * target before the fields and throws if that target is already null.
 */
package com.cytevik.customer.screen.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ServiceDialogFragment_ViewBinding implements Unbinder
{
    private ServiceDialogFragment target;

    public ServiceDialogFragment_ViewBinding(ServiceDialogFragment target, View source)
    {
        this.target = target;

        // Any missing id or wrong view class throws at that lookup, so fields assigned before it
        // stay set and those after it stay unassigned.
        target.serviceClose = Utils.findRequiredViewAsType(source, R.id.service_close, "field 'serviceClose'", ImageView.class);
        target.seviceRv = Utils.findRequiredViewAsType(source, R.id.sevice_rv, "field 'seviceRv'", RecyclerView.class);
        target.serviceAdd = Utils.findRequiredViewAsType(source, R.id.service_add, "field 'serviceAdd'", TextView.class);
        target.diallogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'diallogTitle'", TextView.class);
        target.headerLyt = Utils.findRequiredViewAsType(source, R.id.header_lyt, "field 'headerLyt'", RelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        ServiceDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference first is what lets the check above reject a repeated unbind.
        this.target = null;

        target.serviceClose = null;
        target.seviceRv = null;
        target.serviceAdd = null;
        target.diallogTitle = null;
        target.headerLyt = null;
    }
}
