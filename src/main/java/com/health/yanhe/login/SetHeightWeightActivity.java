/*
 * Collects the user's height and weight from two ruler widgets during profile setup, then submits
 * them together with the sex and birth date handed over by the previous screen. The rulers write
 * their chosen value straight into the height and weight labels, and those label texts are what
 * gets sent, so the labels act as the screen's state. On a successful reply the cached user record
 * in shared preferences is updated and the connect screen opens; failures are shown as toasts.
 */
package com.health.yanhe.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.App;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.UpdateUserInfo;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.views.RulerView;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

public class SetHeightWeightActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.rulerView_heith)
    RulerView rulerViewHeith;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rulerView_weight)
    RulerView rulerViewWeight;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    /**
     * Both come from the launching Intent in onCreate; mSexId falls back to -1 when the "sexId"
     * extra is absent.
     */
    private String mBirthDate;
    private int mSexId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_hw_acitivty);
        ((App) getApplication()).myApps.add(this);
        // Binding must follow setContentView, since the views are looked up in the layout that was
        // just set.
        ButterKnife.bind(this);
        mBirthDate = getIntent().getStringExtra("birthDate");
        mSexId = getIntent().getIntExtra("sexId", -1);
        // Listeners are attached after binding; until a ruler reports a value, the labels keep
        // their layout text.
        initRulerViewData();
    }

    private void initRulerViewData() {
        // Both scrolling and settling update the label, so the label always shows the ruler's
        // latest reading.
        rulerViewHeith.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                tvHeight.setText(result);
            }

            @Override
            public void onScrollResult(String result) {
                tvHeight.setText(result);
            }
        });
        rulerViewWeight.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                tvWeight.setText(result);
            }

            @Override
            public void onScrollResult(String result) {
                tvWeight.setText(result);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_next :
                saveData();

                break;

        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        // Gender is sent as the decimal string of mSexId, e.g. 2 becomes "2" and a missing extra
        // becomes "-1".
        updateUserInfo.setGender(mSexId + "");
        updateUserInfo.setBirth(mBirthDate);
        // Height and weight are read from the labels, not the rulers, so they carry whatever text
        // the ruler callbacks last wrote.
        updateUserInfo.setHeight(tvHeight.getText().toString());
        updateUserInfo.setWeight(tvWeight.getText().toString());
        (RetrofitHelper.getApiService().completeUserInfo(updateUserInfo))
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            Intent intent = new Intent(getApplicationContext(), ConnectActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing ConnectActivity in the
                            // task forward and closes the activities above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            UserBean userBean = SharedPreferencesHelper.getObject(GlobalObj.g_appContext, UserBean.class);
                            // The cached user is patched and saved only when a stored user with
                            // a User object exists (saving no object would crash).
                            if (userBean!=null && userBean.getUser()!=null){
                            UserBean.User user = userBean.getUser();
                            user.setGender(mSexId + "");
                            user.setBirth(mBirthDate);
                            user.setWeight(tvWeight.getText().toString());
                            user.setHeight(tvHeight.getText().toString());
                            userBean.setUser(user);
                            SharedPreferencesHelper.saveObject(GlobalObj.g_appContext,userBean);}
                            startActivity(intent);
                        } else {
                            // Errors flagged by iserr show the server message; otherwise only a
                            // "401" code shows a toast and other codes are silent.
                            if (response.iserr()) {
                                Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (response.getCode().equals("401")) {
                                    Toast.makeText(SetHeightWeightActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // The removal pairs with the add to myApps in onCreate, so this instance does not stay in
        // that list after it is destroyed.
        super.onDestroy();
        ((App) getApplication()).myApps.remove(this);
    }
}
