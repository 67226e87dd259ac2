/*
 * Base presenter: holds its view weakly between onMvpAttachView and onMvpDetachView. The other
 * lifecycle calls do nothing here; subclasses override what they need.
 */
package com.health.yanhe;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> implements IPresenter<V> {

    private WeakReference<V> mViewRef;

    @Override
    public void onMvpAttachView(V mvpView, @Nullable Bundle savedInstanceState) {
        mViewRef = new WeakReference<>(mvpView);
    }

    @Override
    public void onMvpDetachView(boolean retainInstance) {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * True between attach and detach, while the view has not been collected.
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * The attached view, or null when none is attached.
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    @Override
    public void onMvpDestroy() {
    }

    @Override
    public void onMvpSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onMvpStart() {
    }

    @Override
    public void onMvpStop() {
    }

    @Override
    public void onMvpResume() {
    }

    @Override
    public void onMvpPause() {
    }
}
