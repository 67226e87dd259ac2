// Stands in for org.devio.takephoto.app.TakePhotoFragment (the TakePhoto library, outside code,
// no registry serves it).
package org.devio.takephoto.app;

import android.util.Log;

import com.trello.rxlifecycle2.components.support.RxFragment;

import org.devio.takephoto.model.TResult;

/**
 * The fragment form of TakePhotoActivity; an RxFragment, as the app's fragment that extends it
 * makes network calls bound to its lifecycle.
 */
public class TakePhotoFragment extends RxFragment implements TakePhoto.TakeResultListener {
    private static final String TAG = "TakePhotoFragment";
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
