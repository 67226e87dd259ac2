/*
 * Signs a user in with account and password and offers a way into password recovery. The layout is
 * bound to AccountPasswordViewModel, and one callback on the view model's account, password and
 * checkbox observables recomputes whether the login button is active; the button hands the login
 * to the view model. The forgot-password link hides the keyboard and opens a bottom popup that
 * dims the window and offers phone or email recovery, and the email route passes a mode extra to
 * EmailRegisterActivity. Callbacks added in onCreate are removed in onDestroy.
 */
package com.health.yanhe.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.login.viewmodel.AccountPasswordViewModel;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityAccountPassordLogin1Binding;

public class AccountPassordLogin extends BaseActivity {

    ActivityAccountPassordLogin1Binding binding;
    AccountPasswordViewModel viewModel;
    /**
     * One listener shared by all three observables; it ignores which property changed and rereads
     * the whole form, so another field only needs another add and remove pair.
     */
    private final Observable.OnPropertyChangedCallback buttonStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateButtonState();
        }
    };
    /**
     * Kept as a field so a second tap on the forgot-password link can see the popup already
     * showing, and so the popup's own buttons can dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountPassordLogin1Binding.inflate(getLayoutInflater());
        // Scoped to this activity through ViewModelProvider, so the same instance can outlive the
        // activity across a configuration change, which is why onDestroy unregisters the
        // callbacks.
        viewModel = new ViewModelProvider(this).get(AccountPasswordViewModel.class);
        binding.setAccountPasswordViewModel(viewModel);
        setContentView(binding.getRoot());
        ViewUtils.disableCopyAndPaste(binding.etAccount);
        ViewUtils.disableCopyAndPaste(binding.etPassword);

        // 密码禁止加空格
        Utils.setEditTextInhibitInputSpace(binding.etPassword);

        binding.showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both variations keep TYPE_CLASS_TEXT, so only the masking changes while the
                // typed text stays.
                binding.etPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                //将光标移至文字末尾
                binding.etPassword.setSelection(binding.etPassword.getText().length());
            }
        });

        viewModel.account.addOnPropertyChangedCallback(buttonStateCallback);
        viewModel.password.addOnPropertyChangedCallback(buttonStateCallback);
        viewModel.checkBox.addOnPropertyChangedCallback(buttonStateCallback);

        binding.ivBack.setOnClickListener(view -> finish());
        // Setting a click listener also makes the view clickable, so the updateButtonState call at
        // the end of onCreate has to come after this line to leave an empty form unclickable.
        binding.btnLogin.setOnClickListener(view -> viewModel.doLogin(this));
        binding.tvMmsLogin.setOnClickListener(view -> {
            finish();
        });
        binding.tvForgetPassword.setOnClickListener(view -> {
            // The keyboard is hidden before the popup opens at the bottom of the screen.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(binding.tvForgetPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            //这里弹框，显示使用手机号还是邮箱修改密码
            openPopupWindow(binding.tvForgetPassword);

        });
        binding.tvAgree.setOnClickListener(v -> viewModel.gotoWeb(this));
        binding.tvProtocol.setOnClickListener(v -> viewModel.gotoWeb(this));

        // Sets the starting state from whatever the fields already hold, since the callbacks fire
        // only on later changes.
        updateButtonState();

    }

    @Override
    protected void onDestroy() {
        // Without removal, a view model kept past this activity would still call into this
        // activity's old binding.
        viewModel.account.removeOnPropertyChangedCallback(buttonStateCallback);
        viewModel.password.removeOnPropertyChangedCallback(buttonStateCallback);
        viewModel.checkBox.removeOnPropertyChangedCallback(buttonStateCallback);
        super.onDestroy();
    }

    private void updateButtonState() {
        // Text is trimmed, so an account of only spaces counts as empty; all three conditions must
        // hold, e.g. account and password filled but checkbox unticked gives false.
        boolean enabled = !TextUtils.isEmpty(binding.etAccount.getText().toString().trim()) && !TextUtils.isEmpty(binding.etPassword.getText().toString().trim()) && binding.checkbox.isChecked();
        setButtonStatus(enabled);
    }

    private void setButtonStatus(boolean isEnable) {

        // The disabled look comes only from the colour resource; setClickable is what actually
        // stops taps from reaching doLogin.
        binding.btnLogin.setBackgroundColor(ContextCompat.getColor(this, isEnable ? R.color.btn_bg_enable : R.color.btn_bg_disable));
        binding.btnLogin.setClickable(isEnable);
    }

    private void openPopupWindow(View view) {
        // Ignores repeat taps while a popup is up; otherwise a new PopupWindow replaces the field
        // on each tap.
        if (popupWindow != null && popupWindow.isShowing()) {
            //已经打开了
            return;
        } else {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null);
            //设置弹窗内容填充屏幕
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //点击空的地方让弹窗消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Focusable lets the popup take key input so the back key closes it, and the next line
            // lets outside touches close it too.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            //动画效果
            popupWindow.setAnimationStyle(R.style.PopupWindow);
            //设置位移，使得在底端弹出
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 100);
            //设置popupWindow关闭监听
            popupWindow.setOnDismissListener(()->setBackgroundAlpha(1f));
            //初始化PopupView点击时间
            setOnPopupViewClick(contentView);
            //设置背景半透明
            setBackgroundAlpha(0.5f);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to this activity's whole window; 0.5 halves its opacity while the popup is
        // up and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void setOnPopupViewClick(View contentView) {
        TextView tvPickPhone = (TextView) contentView.findViewById(R.id.tv_pick_phone);
        TextView tvPickEmail = (TextView) contentView.findViewById(R.id.tv_pick_email);

        tvPickPhone.setOnClickListener( (view) -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                //已经打开了
                popupWindow.dismiss();
            }
            // The popup is dismissed first so its dismiss listener returns the window to full
            // opacity; this activity stays on the back stack.
            startActivity(new Intent(getApplicationContext(), FindPassWordActivity.class));

        });

        tvPickEmail.setOnClickListener( (view) -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                //已经打开了
                popupWindow.dismiss();
            }
            Intent intent = new Intent(getApplicationContext(), EmailRegisterActivity.class);
            // This extra value makes EmailRegisterActivity send the password-recovery request
            // instead of the registration one.
            intent.putExtra("emailRegisterType", "emailFindPassword");
            startActivity(intent);

        });
    }

}
