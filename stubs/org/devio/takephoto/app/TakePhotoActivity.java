// Stands in for org.devio.takephoto.app.TakePhotoActivity (the TakePhoto library, outside code,
// no registry serves it).
package org.devio.takephoto.app;

import android.util.Log;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.devio.takephoto.model.TResult;

/**
 * A screen that takes pictures: getTakePhoto hands out its TakePhoto, whose results come back to
 * takeSuccess, takeFail and takeCancel. It is an RxAppCompatActivity, as the app's screens that
 * extend it make network calls bound to their lifecycle.
 */
public class TakePhotoActivity extends RxAppCompatActivity implements TakePhoto.TakeResultListener {
    private static final String TAG = "TakePhotoActivity";
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess: " + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
