/*
 * Screen with an MVPBasePresenter. onCreate makes the presenter and attaches this screen, which
 * implements V, as its view; onResume and onStop are passed on as resume and stop, and onDestroy
 * detaches the view. Starting (create) and destroying the presenter are left to the subclass,
 * which keeps mPresenter usable after onDestroy.
 */
package com.health.yanhe.mine.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.health.yanhe.BaseActivity;

public abstract class MVPBaseActivity<V, T extends MVPBasePresenter<V>> extends BaseActivity {

    protected T mPresenter;

    protected abstract T createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
