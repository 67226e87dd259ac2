/*
 * Screen with a presenter. onCreate makes the presenter through createPresenter and attaches this
 * screen as its view; each lifecycle step is passed on to it, and onDestroy detaches and destroys
 * it. The subclass implements the presenter's view interface.
 */
package com.health.yanhe;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity implements BaseView {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.onMvpAttachView(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onMvpStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onMvpResume();
    }

    @Override
    protected void onPause() {
        mPresenter.onMvpPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mPresenter.onMvpStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onMvpSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onMvpDetachView(false);
        mPresenter.onMvpDestroy();
        super.onDestroy();
    }
}
