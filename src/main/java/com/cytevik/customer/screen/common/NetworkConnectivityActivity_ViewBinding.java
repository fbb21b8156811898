/*
 * Binds the settings text view of the no-connection screen from a source view into its field, and
 * clears it on unbind. The stored target is nulled first, so a second unbind throws
 * IllegalStateException.
 */
package com.cytevik.customer.screen.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class NetworkConnectivityActivity_ViewBinding implements Unbinder
{
    private NetworkConnectivityActivity target;

    public NetworkConnectivityActivity_ViewBinding(NetworkConnectivityActivity target, View source)
    {
        this.target = target;

        // Throws if the layout lacks no_connection_txt_setting or if that view is not a TextView.
        target.noConnectionTxtSetting = Utils.findRequiredViewAsType(source, R.id.no_connection_txt_setting, "field 'noConnectionTxtSetting'", TextView.class);
    }

    @Override
    public void unbind()
    {
        NetworkConnectivityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noConnectionTxtSetting = null;
    }
}
