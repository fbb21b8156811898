package com.cytevik.customer.screen.common;

import android.view.View;

/**
 * Close click handler. It only forwards to the fragment's listener, which must be set first.
 */
class ServiceDialogFragment$1 implements View.OnClickListener
{
    final  ServiceDialogFragment fragment;

    ServiceDialogFragment$1(ServiceDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.listener.onCloseRequested();
    }
}
