/*
 * Base presenter of the watch-update screens. The screen attaches itself as the view in onCreate
 * and detaches in onDestroy; subclasses reach it through mViewRef. create, resume, stop and
 * destroy are the screen's lifecycle steps and do nothing here.
 */
package com.health.yanhe.mine.mvp;

import java.lang.ref.WeakReference;

public abstract class MVPBasePresenter<V> {

    protected WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
        }
    }

    /**
     * True from attachView until detachView.
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void create() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
