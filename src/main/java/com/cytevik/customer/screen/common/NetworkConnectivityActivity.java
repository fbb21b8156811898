/*
 * A blocking screen shown while the device is offline. It offers a shortcut to the system settings
 * and closes itself once connectivity returns. While resumed, it registers a connectivity
 * broadcast receiver and installs itself as the application's common callback, so
 * onConnectivityChanged can finish it. onPause unregisters the receiver, keeping register and
 * unregister paired across each resume/pause cycle.
 */
package com.cytevik.customer.screen.common;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.AppCallback;
import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.reciever.ConnectivityReceiver;
import com.cytevik.customer.utils.CmaApplication;
import com.cytevik.serenityspa.R;

/**
 * when no internet connectivity
 */

public class NetworkConnectivityActivity extends BaseActivity implements AppCallback
{


    /**
     * One receiver instance is reused on every cycle, so the object unregistered in onPause is the
     * same one registered in onResume.
     */
    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    @BindView(R.id.no_connection_txt_setting)
    TextView noConnectionTxtSetting;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        ButterKnife.bind(this);
        // Opens the general system settings screen and leaves this activity underneath, to be
        // resumed when the user returns.
        noConnectionTxtSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Reinstalled on every resume, so this activity becomes the callback target again whenever
        // it returns to the front.
        CmaApplication.getInstance().setCommonCallback(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Matches the registration in onResume. Unregistering a receiver that is not registered
        // throws, so the two calls must stay in matching lifecycle methods.
        unregisterReceiver(connectivityReceiver);
    }


    @Override
    public void onConnectivityChanged(boolean isConnected)
    {
        // A false notification is ignored, so the screen stays up until a connection is reported.
        if(isConnected){
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back is swallowed while the check reports no connection, so the user cannot leave this
        // screen by pressing back while offline.
        if(ConnectivityReceiver.isConnected()){
            finish();
        }
    }
}
