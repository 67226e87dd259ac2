/*
 * Loads the list returned by getMyfollower into a swipe-to-refresh list and switches between the
 * list and an empty-state group. The add button opens the "/family/search" route. Reloads come
 * from the lazy base class, a swipe, or a RefreshMyFollowEvent on EventBus, and all of them go
 * through loadData.
 */
package com.health.yanhe.family.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.BaseLazyFragment;
import com.health.yanhe.family.adapter.MyFollowAdapter;
import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.family.eventbus.RefreshMyFollowEvent;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFollowFragment extends BaseLazyFragment {

  @BindView(R.id.gp_empty)
  Group gpEmpty;
  @BindView(R.id.rv_content_list)
  RecyclerView rvRecordList;
  @BindView(R.id.sfl_refresh)
  SwipeRefreshLayout refreshLayout;
  MyFollowAdapter mAdapter;
  @BindView(R.id.btn_add_follow)
  QMUIRoundButton btnAddFollow;

  public static MyFollowFragment newInstance() {
    return new MyFollowFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registered here and unregistered in onDestroyView, so events only arrive while the bound
    // views exist.
    EventBus.getDefault().register(this);
    View view = inflater.inflate(R.layout.family_my_follow_fragment, container, false);
    // Must come before any @BindView field is used; until then those fields are null.
    ButterKnife.bind(this, view);
    mAdapter = new MyFollowAdapter(getContext());
    rvRecordList.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvRecordList.setAdapter(mAdapter);
    // The list is shown by default and the empty group stays hidden until the first response
    // arrives.
    gpEmpty.setVisibility(View.GONE);
    rvRecordList.setVisibility(View.VISIBLE);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadData();
      }
    });
    btnAddFollow.setOnClickListener(v->{
          // Navigation goes through an ARouter path string, so this class holds no compile-time
          // reference to the search screen.
          ARouter.getInstance().build("/family/search").navigation(getActivity());
        }
    );
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
  }

  @Override
  protected void loadData() {
    getMyFollows();
  }

  private void getMyFollows() {
    // Both onSuccess and onError switch the spinner off again.
    refreshLayout.setRefreshing(true);
    RetrofitHelper.getApiService().getMyfollower()
            .compose(RxUtil.rxSchedulerHelper(this, false))
            .subscribe(new ResponseObserver<BasicResponse>() {

              @Override
              public void onSuccess(BasicResponse basicResponse) {
                refreshLayout.setRefreshing(false);
                // Success with rows fills the adapter, while success with no rows or an error
                // response shows the empty state. A response that is neither leaves the previous
                // views in place.
                if (basicResponse.isSuccess()) {
                  List<FollowUserInfo> myFollowUserInfos = basicResponse.getListData(FollowUserInfo.class);
                  if (myFollowUserInfos.isEmpty()) {showEmpty();}
                  else {
                    gpEmpty.setVisibility(View.GONE);
                    rvRecordList.setVisibility(View.VISIBLE);
                    mAdapter.updateData(myFollowUserInfos);
                  }
                } else if (basicResponse.iserr()) {
                  showEmpty();
                  ToastUtils.show(basicResponse.getMsg());
                }
              }

              @Override
              public void onError(Throwable t) {
                // A network failure stops the spinner and shows the empty state without a toast
                // here.
                super.onError(t);
                refreshLayout.setRefreshing(false);
                showEmpty();
              }

            });
  }

  private void showEmpty() {
    gpEmpty.setVisibility(View.VISIBLE);
    rvRecordList.setVisibility(View.GONE);
  }

  /**
   * MAIN thread mode is needed because loadData updates views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowEvent(RefreshMyFollowEvent refreshMyFollowEvent){
    loadData();
  }
}
