/*
 * Lets the user search for people by text and send a follow request to a result. A search starts
 * from the search button, the keyboard search action or the reload text, and each calls
 * searchPeople only when the field is non-empty. Results go to SearchAdapter, and the screen
 * switches among list, empty and no-network states through three show methods that each set all
 * three views. The adapter reports a follow tap through onApply, which sends the request; on
 * success a tip dialog shows for two seconds and the adapter's callback runs. onDestroy drops
 * pending handler work and closes a tip that is still open.
 */
package com.health.yanhe.family;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.family.adapter.SearchAdapter;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.respond.SearchInfoRespond;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.ToastUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Rows report taps back through onApply and onCancel.
 */
public class FamilySearchActivity extends BaseActivity implements SearchAdapter.OnItemClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_btn)
    AppCompatImageView ivSearchBtn;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_load)
    TextView reload;
    @BindView(R.id.gp_no_net)
    Group gpNoNet;
    @BindView(R.id.gp_empty)
    Group gpEmpty;

    SearchAdapter mSearchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_search);
        // Must follow setContentView so the @BindView fields resolve to views in this layout;
        // every field above is used only after this call.
        ButterKnife.bind(this);
        titlebarTvTitle.setText(R.string.add_attention);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);

        // The activity is the item listener, so follow taps reach onApply.
        mSearchAdapter = new SearchAdapter(this);
        mSearchAdapter.setOnItemClick(this);
        rvContent.setAdapter(mSearchAdapter);
        initClick();

    }

    private void initClick() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only null or zero-length text, so a query of spaces is
                // still sent.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    searchPeople(etSearch.getText().toString());
                } else {

                    ToastUtils.show(R.string.search_tip);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        searchPeople(etSearch.getText().toString());
                    } else {

                        ToastUtils.show(R.string.search_tip);
                    }
                }

                // Returning false lets the editor go on with its default handling of the action.
                return false;
            }
        });
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    searchPeople(etSearch.getText().toString());
                } else {

                    ToastUtils.show(R.string.search_tip);
                }
            }
        });

    }

    /**
     * 搜索
     *
     * @param s
     */
    private void searchPeople(String s) {
        RetrofitHelper.getApiService()
                .searchPeople(s)
                .compose(RxUtil.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        // A successful response with an empty list shows the empty state; a
                        // non-empty one shows the list and hands the results to the adapter.
                        if (basicResponse.isSuccess()) {
                            List<SearchInfoRespond> list = basicResponse.getListData(SearchInfoRespond.class);
                            if (list.isEmpty()) {
                                showEmpty();
                            } else {

                                showContent();
                                mSearchAdapter.updateData(list);
                            }

                        } else if (basicResponse.iserr()) {
                            //请求失败
                            showEmpty();

                            // An error response also switches to the empty state, so any earlier
                            // results are hidden.
                            ToastUtils.show(basicResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only connection failures and unknown hosts switch to the no-network
                        // state; other errors change no view here.
                        if (e instanceof ConnectException || e instanceof UnknownHostException) {
                            showNoNet();
                        }
                    }
                });
    }

    /**
     * Main-thread handler for the tip's delayed dismiss; onDestroy clears everything posted to it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The most recently shown tip, kept so onDestroy can close it if it is still showing.
     */
    private AlertDialog mTipDialog;

    /**
     * 关注
     *
     * @param id
     */
    private void followUser(int id, SearchAdapter.Callback callback) {
        // Null second value marks a follow request; the unfollow call sends "0".
        FollowInfoRequest followInfoRequest = new FollowInfoRequest(id + "", null);
        RetrofitHelper.getApiService().follow(followInfoRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        // The tip appears before the adapter's callback runs, and only on a
                        // successful response; failures never call the callback.
                        if (basicResponse.isSuccess()) {
                            showTip();
                            callback.onSuccess();
                        } else if (basicResponse.iserr()) {

                            ToastUtils.show(basicResponse.getMsg());
                        } else if (basicResponse.getCode().equals("401")) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 取消关注
     *
     * @param id
     */
    private void followCancel(int id) {
        FollowInfoRequest followInfoRequest = new FollowInfoRequest(id + "", "0");
        RetrofitHelper.getApiService().unFollow(followInfoRequest)
                .compose(RxUtil.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        if (basicResponse.isSuccess()) {

                        } else if (basicResponse.iserr()) {
                            //请求失败

                            ToastUtils.show(basicResponse.getMsg());
                        } else if (basicResponse.getCode().equals("401")) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each of the three show methods sets all three views, so exactly one of list, empty group and
     * no-network group is visible afterwards.
     */
    private void showEmpty() {
        rvContent.setVisibility(View.GONE);
        gpNoNet.setVisibility(View.GONE);
        gpEmpty.setVisibility(View.VISIBLE);
    }

    private void showNoNet() {
        gpNoNet.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
        gpEmpty.setVisibility(View.GONE);
    }

    private void showContent() {
        gpEmpty.setVisibility(View.GONE);
        gpNoNet.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);

    }

    @Override
    public void onApply(int id, SearchAdapter.Callback callback) {
        // Passes the row's callback through so the adapter learns of success only after the server
        // accepts the follow.
        followUser(id, callback);
    }

    @Override
    public void onCancel(int id) {
    }

    /**
     * 申请提交
     */
    private void showTip() {
        // show() runs first because an AlertDialog installs its own content when first shown;
        // setting the window content afterwards replaces it with the tip layout, sized 270 by 176
        // dp.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        mTipDialog = dialog;
        dialog.show();

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = AutoSizeUtils.dp2px(this, 270);
        attributes.height = AutoSizeUtils.dp2px(this, 176);
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(attributes);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.btn_white_tip);

        dialog.getWindow().setContentView(R.layout.apply_sended_tip);
        // The runnable captures this dialog rather than mTipDialog, so each tip closes itself
        // after 2000 ms even if a later tip replaced the field.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) dialog.dismiss();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending dismiss so none runs after the activity is gone; a
        // tip still showing is closed directly below.
        mHandler.removeCallbacksAndMessages(null);
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }
}
