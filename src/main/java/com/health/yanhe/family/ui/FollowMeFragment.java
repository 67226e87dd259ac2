/*
 * Loads the users in this account's follow list into a swipe-to-refresh list and lets the user act
 * on each row. Row callbacks arrive through the adapter listener. onApply sends a follow request,
 * then reloads and briefly shows a tip dialog. onCancel asks for confirmation, then sends an
 * unAuth request and reloads. Every reload goes through loadData, which can be triggered by the
 * lazy base class, a swipe, a RefreshFollowEvent on EventBus, or a successful request. The
 * main-thread handler and the last tip dialog are shared between showTip and onDestroy so that a
 * pending dismiss cannot outlive the fragment.
 */
package com.health.yanhe.family.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.BaseLazyFragment;
import com.health.yanhe.family.adapter.FollowMeAdapter;
import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.family.eventbus.RefreshFollowEvent;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.widaget.CustomSwipeRefreshLayout;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.ToastUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's listener so that a row's buttons call back into onCancel and onApply
 * here.
 */
public class FollowMeFragment extends BaseLazyFragment implements FollowMeAdapter.OnItemClickListener {

    @BindView(R.id.gp_empty)
    Group gpEmpty;
    @BindView(R.id.iv_empty)
    AppCompatImageView ivEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.rv_content_list)
    RecyclerView rvRecordList;
    @BindView(R.id.sfl_refresh)
    CustomSwipeRefreshLayout sflRefresh;
    FollowMeAdapter mAdapter;
    /**
     * Bound to the main looper, so the delayed dismiss in showTip runs on the UI thread; onDestroy
     * removes every message still queued on it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recent tip dialog, which onDestroy dismisses if it is still on screen.
     */
    private android.app.AlertDialog mTipDialog;

    public static FollowMeFragment newInstance() {
        FollowMeFragment fragment = new FollowMeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView, so events are only
        // delivered while the bound views exist.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.family_follow_me_fragment, container, false);
        // Must run before any @BindView field is touched, otherwise gpEmpty, rvRecordList and
        // sflRefresh are still null.
        ButterKnife.bind(this, view);
        mAdapter = new FollowMeAdapter(getContext());
        rvRecordList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecordList.setAdapter(mAdapter);
        mAdapter.setOnItemClick(this);
        // The list starts visible and the empty group hidden until the first load decides which
        // one to show.
        showContent();
        sflRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered guard keeps a second pass through onDestroyView from unregistering a
        // subscriber that is no longer registered.
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Single entry point for reloading: the swipe listener, onFollowEvent, and successful follow
     * or unAuth responses all route through here.
     */
    @Override
    protected void loadData() {
        getFollowMes();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void getFollowMes() {
        // The spinner is switched on before the request, and both onSuccess and onError switch it
        // off again.
        sflRefresh.setRefreshing(true);
        RetrofitHelper.getApiService().getfollowmes()
                .compose(RxUtil.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        sflRefresh.setRefreshing(false);
                        // Three outcomes: success with rows shows the list, success with no rows
                        // or an error response shows the empty state, and a response that is
                        // neither only stops the spinner and leaves the previous views in place.
                        if (basicResponse.isSuccess()) {
                            List<FollowUserInfo> followMeUserInfos = basicResponse.getListData(FollowUserInfo.class);
                            if (followMeUserInfos.isEmpty()) showEmpty();
                            else {
                                showContent();
                                mAdapter.updateData(followMeUserInfos);
                            }
                        } else if (basicResponse.iserr()) {
                            showEmpty();
                            ToastUtils.show(basicResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A network failure shows the empty state without a toast here; any other
                        // reporting is left to the base observer.
                        super.onError(t);
                        sflRefresh.setRefreshing(false);
                        showEmpty();
                    }

                });
    }


    private void showContent() {
        gpEmpty.setVisibility(View.GONE);
        rvRecordList.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        gpEmpty.setVisibility(View.VISIBLE);
        rvRecordList.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(int relationId) {
        showCheckDialog(relationId);
    }

    @Override
    public void onApply(int relationId) {
        followUser(relationId);
    }

    private void showCheckDialog(int relationId) {
        // The negative button does nothing except close the dialog, and only the positive button
        // triggers unAuth.
        final AlertDialog alertDialog = new AlertDialog(getActivity()).builder().setGone().setMsg(getString(R.string.cancel_auth_tip)).
                setNegativeButton(getResources().getString(R.string.not_now_tip), v -> {
                }).setPositiveButton(getResources().getString(R.string.sure), v -> {
            unAuth(relationId);
        });
        // Because the dialog cannot be cancelled, the user has to choose one of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void followUser(int relationId) {
        // Uses the same request type as unAuth; the two calls differ only in the second argument,
        // "1" here and "0" there.
        FollowInfoRequest followInfoRequest = new FollowInfoRequest(relationId + "", "1");
        RetrofitHelper.getApiService().follow(followInfoRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        if (basicResponse.isSuccess()) {
                            // Reloading first means the list reflects the new state while the tip
                            // dialog is still showing.
                            loadData();
                            showTip();
                        } else if (basicResponse.iserr()) {
                            ToastUtils.show(basicResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                });
    }


    private void unAuth(int relationId) {
        FollowInfoRequest followInfoRequest = new FollowInfoRequest(relationId + "", "0");
        RetrofitHelper.getApiService().unAuth(followInfoRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        if (basicResponse.isSuccess()) {
                            loadData();
                        } else if (basicResponse.iserr()) {
                            ToastUtils.show(basicResponse.getMsg());
                        } else if (basicResponse.getCode().equals("401")) {

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                });
    }

    /**
     * MAIN thread mode is needed because loadData changes views and the refresh spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(RefreshFollowEvent refreshFollowEvent){
        loadData();
    }

    private void showTip() {
        mHandler.removeCallbacks(null);
        // The dialog is shown before its window is sized and filled: AlertDialog installs its own
        // layout when it is first shown, and that would replace a content view set earlier.
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
        mTipDialog = dialog;
        dialog.show();
        WindowManager.LayoutParams layoutParmas = dialog.getWindow().getAttributes();
        // Sizes are given in dp and converted to pixels for the current screen; for example, 270
        // dp becomes 810 px at a density of 3.0.
        layoutParmas.width = AutoSizeUtils.dp2px(getActivity(), 270);
        layoutParmas.height = AutoSizeUtils.dp2px(getActivity(), 176);
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(layoutParmas);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.btn_white_tip);
        dialog.getWindow().setContentView(R.layout.apply_sended_tip);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable captures this call's local dialog, so each delayed post dismisses
                // only the dialog it was created with, 2000 ms after it was shown.
                if (dialog != null)
                    dialog.dismiss();
            }
        }, 2000);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending dismiss and closes a tip that is still showing.
        mHandler.removeCallbacksAndMessages(null);
        if (mTipDialog != null && mTipDialog.isShowing()) mTipDialog.dismiss();
    }
}
