package com.cytevik.customer.common;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the app's fragments; progress is shown by the hosting BaseActivity.
 */
public class BaseFragment extends Fragment {

    public void showProgress(boolean show) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(show);
        }
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
