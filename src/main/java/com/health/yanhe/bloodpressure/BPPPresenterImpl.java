/*
 * Presenter for the blood-pressure contract, with no behaviour of its own.
 */
package com.health.yanhe.bloodpressure;

import com.health.yanhe.BasePresenter;

public class BPPPresenterImpl extends BasePresenter<BPContract.IBPView> implements
        BPContract.IBPPresenter {
}
