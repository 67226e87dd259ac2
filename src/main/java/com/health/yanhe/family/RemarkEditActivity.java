/*
 * Lets the user enter a remark name for a followed user and sends it to the server. onCreate
 * inflates the data-binding layout and attaches RemarkEditViewModel. ARouter then fills head_url,
 * name and user_id from the intent before those fields fill the header. The confirm button is
 * enabled only while the text field is non-empty. A successful update posts RefreshMyFollowEvent,
 * returns the remark with result code 100 and closes the screen.
 */
package com.health.yanhe.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.family.eventbus.RefreshMyFollowEvent;
import com.health.yanhe.family.request.RemarkRequest;
import com.health.yanhe.family.viewmodel.RemarkEditViewModel;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityFamilyRemarkEditBinding;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RemarkEditActivity extends BaseActivity {

    String headUrl;
    String name;
    int userId;

    ActivityFamilyRemarkEditBinding binding;
    RemarkEditViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFamilyRemarkEditBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(RemarkEditViewModel.class);
        binding.setViewmodel(viewModel);
        setContentView(binding.getRoot());
        // Injection must run before showHeadImg and the text setters below, or headUrl, name and
        // userId would still hold their defaults.
        ARouter.getInstance().inject(this);

        ViewUtils.showHeadImg(this, headUrl, binding.ivHead);
        binding.titleBar.titlebarTvTitle.setText(R.string.remark_title);
        // The current name also serves as the hint, so an empty field still shows which name is
        // being replaced.
        binding.etRemark.setHint(name);
        binding.tvName.setText(name);
        // The button starts disabled because the field starts empty.
        setButtonStatus(false);
        binding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs on every edit: typing "a" enables the button, and deleting back to ""
                // disables it.
                setButtonStatus(!"".equals(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        initClick();
    }

    private void initClick() {
        binding.titleBar.ivReturn.setOnClickListener(view -> finish());
        binding.btConfirm.setOnClickListener(view -> {
            // The click handler checks for empty text itself and shows a tip instead of sending
            // the request.
            if (TextUtils.isEmpty(binding.etRemark.getText().toString()))
                ToastUtils.show(getString(R.string.remark_empty_tip));
            else
                updateRemarks(userId, binding.etRemark.getText().toString());
        });
    }

    private void updateRemarks(int followUser, String remarks) {
        // userId from the intent is sent as the followed user together with the typed remark.
        RemarkRequest remarkRequest = new RemarkRequest(followUser, remarks);
        RetrofitHelper.getApiService().updateRemarks(remarkRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            ToastUtils.show(R.string.success);
                            EventBus.getDefault().post(new RefreshMyFollowEvent());
                            Intent intent = new Intent();
                            // The result carries the view model's remark under "name", with result
                            // code 100, for the caller to read.
                            intent.putExtra("name", viewModel.remark.get());
                            setResult(100, intent);
                            finish();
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
     * @param isEnable 设置按钮可点击状态
     */
    private void setButtonStatus(boolean isEnable) {
        // Colour and clickability always change together, so the look matches whether taps are
        // accepted.
        binding.btConfirm.setBackgroundColor(ContextCompat.getColor(this, isEnable ? R.color.btn_bg_enable : R.color.btn_bg_disable));
        binding.btConfirm.setClickable(isEnable);
    }
}
