package com.cytevik.customer.common;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cytevik.customer.reciever.ConnectivityReceiver;
import com.cytevik.customer.screen.common.NetworkConnectivityActivity;
import com.cytevik.customer.utils.CmaApplication;

/**
 * Base of the app's activities: a progress overlay, toasts, and the offline gate. While an
 * activity is in front it is the app-wide connectivity callback; a lost connection opens
 * NetworkConnectivityActivity.
 */
public class BaseActivity extends AppCompatActivity implements AppCallback {

    private ProgressBar progressBar;

    @Override
    protected void onResume() {
        super.onResume();
        CmaApplication.getInstance().setCommonCallback(this);
        if (!ConnectivityReceiver.isConnected()) {
            onConnectivityChanged(false);
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (!isConnected) {
            startActivity(new Intent(this, NetworkConnectivityActivity.class));
        }
    }

    /** A screen's toolbar carries its own title view: the action bar's title (the app's label) stays hidden. */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void showProgress(boolean show) {
        if (progressBar == null) {
            if (!show) {
                return;
            }
            ViewGroup content = findViewById(android.R.id.content);
            progressBar = new ProgressBar(this);
            content.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
