/*
 * Base fragment that loads its data once per view, only after the view exists and the fragment has
 * been marked visible. Those two events can arrive in either order. It also sets a window from
 * thirty days ago to the end of today, in milliseconds, for subclasses to query, and shows today's
 * date.
 */
package com.health.yanhe;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhenew.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.joda.time.DateTime;

public abstract class FamilyBaseLazyFragment<V extends ViewBinding> extends RxFragment {
    public static final String KEY_USER_ID = "userId";
    protected V binding;
    protected int userId;
    DateTime end;
    protected long startMillis;
    protected long endMillis;

    boolean mIsPrepare = false;
    protected boolean mIsVisible = false;
    /**
     * Reset to true in onDestroyView so that a recreated view loads again.
     */
    protected boolean mIsFirstLoad = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepare = true;
        lazyLoad();
    }

    /**
     * Lazy load: loads data only once the view is prepared and the fragment is visible.
     */
    private void lazyLoad() {
        // Example: a visible hint that arrives before the view exists only sets mIsVisible.
        // onViewCreated then sets mIsPrepare, and this check passes.
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            loadData();
            mIsFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("TAGGGG", "setUserVisibleHint" + isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting all three flags makes the next view creation go through the lazy load again.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
    }

    protected void initIdTime() {
        end = new DateTime(System.currentTimeMillis());
        // Last millisecond of today, in milliseconds rather than the seconds that BaseTimeActivity
        // uses.
        endMillis = end.millisOfDay().withMaximumValue().getMillis();
        // Thirty days back at 00:00, so the window covers today plus the thirty days before it.
        DateTime start = end.minusDays(30).withTimeAtStartOfDay();
        startMillis = start.getMillis();
        // binding must be set, and must contain tv_time, before this runs.
        TextView textView = binding.getRoot().findViewById(R.id.tv_time);
        textView.setText(end.toString("yyyy-MM-dd"));
    }

    protected abstract void loadData();
}
