/*
 * Base fragment for ViewPager pages that loads its data once per view, only after the view exists
 * and the page has been made visible (setUserVisibleHint). The two events can come in either
 * order. It is an RxFragment, so network calls made through RxUtil end with the page.
 */
package com.health.yanhe;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseLazyFragment extends RxFragment {

    private boolean mIsPrepare = false;
    /**
     * Whether the page is the one the user sees, as the ViewPager last reported.
     */
    protected boolean mIsVisible = false;
    /**
     * Reset to true in onDestroyView so that a recreated view loads again.
     */
    private boolean mIsFirstLoad = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepare = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            mIsFirstLoad = false;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsFirstLoad = true;
        mIsPrepare = false;
    }

    /**
     * The first load of each view; subclasses also call it to reload.
     */
    protected abstract void loadData();
}
