/*
 * Declares the presenter and view interfaces for blood-pressure loading, with success and failure
 * callbacks on the view.
 */
package com.health.yanhe.bloodpressure;

import com.health.yanhe.BaseView;
import com.health.yanhe.IPresenter;

public class BPContract {
    public interface IBPPresenter extends IPresenter<IBPView> {

    }

    public interface IBPView extends BaseView {
        void getBPSuccess();

        void getBPFailed();
    }
}
