package com.cytevik.customer.screen.common;

import android.view.View;

/**
 * Second close handler with the same effect: it forwards the click to the fragment's listener.
 */
class ServiceDialogFragment$2 implements View.OnClickListener
{
    final  ServiceDialogFragment fragment;

    ServiceDialogFragment$2(ServiceDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.listener.onCloseRequested();
    }
}
