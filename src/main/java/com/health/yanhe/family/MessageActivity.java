/*
 * Shows the user's messages from the server in a pull-to-refresh list, lets the user delete one by
 * swiping it left or tapping its swipe action, and answers follow requests through the adapter's
 * agree and disagree callbacks. onCreate binds the views, wires the adapter, refresh listener and
 * swipe helper, then starts the first load. getMessage stores the fetched list in listData and
 * hands it to the adapter. handleApply then reloads that list, while delMessage removes one row
 * from it. The empty group and the list are always toggled together, so one is shown while the
 * other is gone.
 */
package com.health.yanhe.family;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.family.adapter.MessageAdapter;
import com.health.yanhe.family.eventbus.RefreshFollowEvent;
import com.health.yanhe.family.request.DelMessRequest;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.respond.MessageRespond;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements MessageAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_kcal_more)
    ImageView ivKcalMore;
    @BindView(R.id.rv_content_list)
    RecyclerView rvRecordList;
    @BindView(R.id.gp_empty)
    Group gpEmpty;
    @BindView(R.id.sfl_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Owns the rows on screen; the swipe handlers read message ids from its mData by adapter
     * position.
     */
    MessageAdapter mAdapter;
    /**
     * Holds the list from the last successful load; it has no initial value, so it stays null
     * until the first load returns.
     */
    List<MessageRespond> listData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_message_fragment);
        ButterKnife.bind(this);

        mAdapter = new MessageAdapter(this);
        rvRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvRecordList.setAdapter(mAdapter);
        mAdapter.setOnItemClick(this);
        // The list is shown and the empty group hidden until the first response decides which of
        // them to show.
        gpEmpty.setVisibility(View.GONE);
        rvRecordList.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs the same load as startup.
                loadData();
            }
        });

        //item滑动删除
        new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The guard checks listData, the last loaded list, while the message id is read
                // from the adapter's mData at the swiped row's position.
                if (!listData.isEmpty()) {
                    // Both the id and the row position are passed so that a successful delete can
                    // drop exactly that row locally without a reload.
                    delMessage(mAdapter.mData.get(viewHolder.getAdapterPosition()).getMsgId(), viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onClickAction(QMUIRVItemSwipeAction swipeAction, RecyclerView.ViewHolder selected, QMUISwipeAction action) {
                // The base handling runs before the delete request is sent.
                super.onClickAction(swipeAction, selected, action);
                if (!listData.isEmpty()) {
                    delMessage(mAdapter.mData.get(selected.getAdapterPosition()).getMsgId(), selected.getAdapterPosition());
                }
            }

            @Override
            public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only a left swipe is accepted, which reveals the row's delete action.
                return QMUIRVItemSwipeAction.SWIPE_LEFT;
            }
        }).attachToRecyclerView(rvRecordList);

        ivBack.setOnClickListener(v -> finish());
        loadData();
    }

    protected void loadData() {
        // Loading passes false for isProgress, while the answer and delete paths pass true.
        getMessage(false);
    }

    private void getMessage(boolean isProgress) {
        // The spinner is switched on here and switched off in every outcome: at the top of
        // onSuccess and again in onError.
        refreshLayout.setRefreshing(true);
        RetrofitHelper.getApiService().getMessage()
                .compose(RxUtil.rxSchedulerHelper(this, isProgress))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        refreshLayout.setRefreshing(false);
                        if (response.isSuccess()) {
                            // The adapter is updated only for a non-empty list; an empty result
                            // just swaps in the empty group.
                            listData = response.getListData(MessageRespond.class);
                            if (listData.isEmpty()) {
                                gpEmpty.setVisibility(View.VISIBLE);
                                rvRecordList.setVisibility(View.GONE);
                            } else {
                                gpEmpty.setVisibility(View.GONE);
                                rvRecordList.setVisibility(View.VISIBLE);
                                mAdapter.updateData(listData);
                            }
                        } else if (response.iserr()) {
                            refreshLayout.setRefreshing(false);
                            gpEmpty.setVisibility(View.VISIBLE);
                            rvRecordList.setVisibility(View.GONE);
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        refreshLayout.setRefreshing(false);
                        gpEmpty.setVisibility(View.VISIBLE);
                        rvRecordList.setVisibility(View.GONE);
                    }
                });
    }

    private void handleApply(MessageRespond data, boolean isProgress, boolean agree) {
        FollowInfoRequest followInfoRequest = new FollowInfoRequest();
        followInfoRequest.setFollowUser(data.getFromUser());
        followInfoRequest.setMsgId(data.getMsgId());
        // The status sent is "1" when agree is true and "0" otherwise, and the message id ties the
        // answer to its request.
        followInfoRequest.setStatus(agree ? "1" : "0");
        RetrofitHelper.getApiService().followAgree(followInfoRequest)
                .compose(RxUtil.rxSchedulerHelper(this, isProgress))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        refreshLayout.setRefreshing(false);
                        if (response.isSuccess()) {
                            // A successful answer reloads the whole list, and only an accept posts
                            // RefreshFollowEvent for EventBus subscribers.
                            getMessage(false);
                            if (agree)
                                EventBus.getDefault().post(new RefreshFollowEvent());
                        } else if (response.iserr()) {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * On success the row holding msgId is removed from the adapter without reloading; for example,
     * deleting the only row at position 0 leaves getItemCount at 0, so the empty group replaces
     * the list.
     */
    private void delMessage(String msgId, int position) {
        DelMessRequest messRequest = new DelMessRequest();
        messRequest.setMsgId(msgId);
        RetrofitHelper.getApiService().delMessage(messRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            for (int i = 0; i < mAdapter.mData.size(); i++) {
                                if (msgId.equals(mAdapter.mData.get(i).getMsgId())) {
                                    mAdapter.remove(i);
                                    break;
                                }
                            }
                            if (mAdapter.getItemCount() == 0) {
                                gpEmpty.setVisibility(View.VISIBLE);
                                rvRecordList.setVisibility(View.GONE);
                            }
                        } else if (response.iserr()) {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void disagree(MessageRespond data) {
        // A decline sends status "0" with isProgress true.
        handleApply(data, true, false);
    }

    @Override
    public void agree(MessageRespond data) {
        // An accept sends status "1" with isProgress true and, on success, also posts
        // RefreshFollowEvent.
        handleApply(data, true, true);
    }

}
