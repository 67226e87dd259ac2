// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhpan.idea.dialog.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for network calls: work on the io thread, results on the main thread. The
 * activity/fragment forms also end the call with the screen's lifecycle and can show a waiting
 * spinner until the call ends.
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(RxAppCompatActivity activity, boolean showLoading) {
        return helper(activity, showLoading);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(RxFragment fragment, boolean showLoading) {
        return helper(fragment, showLoading);
    }

    /**
     * The screen comes in as Object, so compiling this needs none of the trello screens'
     * superclasses.
     */
    private static <T> ObservableTransformer<T, T> helper(Object screen, final boolean showLoading) {
        final LifecycleTransformer<T> lifecycle = ((LifecycleProvider<?>) screen).<T>bindToLifecycle();
        final Activity activity = screen instanceof Activity ? (Activity) screen
                : screen instanceof Fragment ? ((Fragment) screen).getActivity() : null;
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.subscribeOn(Schedulers.io());
                if (showLoading) {
                    final DialogUtils dialogUtils = new DialogUtils();
                    observable = observable
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) {
                                    dialogUtils.showProgress(activity);
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new Action() {
                                @Override
                                public void run() {
                                    dialogUtils.dismissProgress();
                                }
                            });
                } else {
                    observable = observable.observeOn(AndroidSchedulers.mainThread());
                }
                return observable.compose(lifecycle);
            }
        };
    }
}
