// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One waiting spinner at a time over an activity.
 */
public class DialogUtils {
    private ProgressDialog mProgressDialog;

    public void showProgress(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissProgress();
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void dismissProgress() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }
}
