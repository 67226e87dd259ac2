package com.health.yanhe;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 描述：Presenter接口
 */

public interface IPresenter<V extends BaseView>  {

    /**
     * 销毁
     */
    void onMvpDestroy();

    /**
     * 生命周期结束的时候调用，解除与view的绑定。
     *
     * @param retainInstance 是否保留实例
     */
    void onMvpDetachView(boolean retainInstance);

    /**
     * 保存现在的数据信息
     */
    void onMvpSaveInstanceState(@NonNull Bundle outState);

    /**
     * 生命周期开始，绑定view
     *
     * @param mvpView
     * @param savedInstanceState
     */

    void onMvpAttachView(V mvpView, @Nullable Bundle savedInstanceState);

    /**
     * view 显示，视图可以见
     */
    void onMvpStart();

    /**
     * view 隐藏了，视图不可见
     */
    void onMvpStop();

    /**
     *  view 恢复视图重新开始
     */
    void onMvpResume();

    /**
     *  view 暂停
     */
    void onMvpPause();
}
