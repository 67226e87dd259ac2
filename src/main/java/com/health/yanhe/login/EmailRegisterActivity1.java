/*
 * Collects an email and a verification code through a data-bound layout and hands registration to
 * EmailRegisterViewModel. One callback on the view model's email and mmsCode observables refreshes
 * the clear button's visibility and the register button's state. Requesting a code first checks
 * the address, then starts a 60-second countdown on the code button and asks the view model to
 * send the code. The timer and the callbacks are released in onDestroy.
 */
package com.health.yanhe.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.login.viewmodel.EmailRegisterViewModel;
import com.health.yanhe.utils.ValidUtils;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityEmailRegister1Binding;

public class EmailRegisterActivity1 extends BaseActivity {

    ActivityEmailRegister1Binding binding;
    EmailRegisterViewModel viewModel;
    CountDownTimerUtils countDownTimerUtils;
    private final Observable.OnPropertyChangedCallback buttonStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateButtonState();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(EmailRegisterViewModel.class);
        binding = ActivityEmailRegister1Binding.inflate(getLayoutInflater());
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());
        ViewUtils.disableCopyAndPaste(binding.etEmail);
        ViewUtils.disableCopyAndPaste(binding.etCode);

        updateButtonState();

        viewModel.email.addOnPropertyChangedCallback(buttonStateCallback);
        viewModel.mmsCode.addOnPropertyChangedCallback(buttonStateCallback);

        // 60000 ms in 1000 ms steps: onTick shows whole seconds left, e.g. 59999 ms shows 59, and
        // keeps the button unclickable until onFinish restores it.
        countDownTimerUtils = new CountDownTimerUtils(getApplicationContext(),binding.btCode, 60000, 1000);
        binding.btCode.setOnClickListener(view -> {
            if (!ValidUtils.isEmail(viewModel.email.get())) {
                Toast.makeText(this, R.string.email_valid_tip, Toast.LENGTH_SHORT).show();
                return;
            }

            // The countdown starts before the request, so the button locks as soon as it is
            // tapped, whatever the request's outcome.
            countDownTimerUtils.start();
            viewModel.getRegisterCode(this);
        });
        binding.ivBack.setOnClickListener(view -> finish());
        binding.btnDelete.setOnClickListener(view -> binding.etEmail.setText(""));
        binding.btnRegister.setOnClickListener(view -> viewModel.doLoginWithEmailCode(this));
    }

    @Override
    protected void onDestroy() {
        if (countDownTimerUtils != null) {
            // Stops pending ticks so the timer no longer writes to this activity's button after it
            // is destroyed.
            countDownTimerUtils.cancel();
        }
        viewModel.email.removeOnPropertyChangedCallback(buttonStateCallback);
        viewModel.mmsCode.removeOnPropertyChangedCallback(buttonStateCallback);
        super.onDestroy();
    }
    private void updateButtonState() {
        // The clear button shows only while the trimmed email is non-empty.
        binding.btnDelete.setVisibility(TextUtils.isEmpty(binding.etEmail.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        boolean enabled = !TextUtils.isEmpty(binding.etEmail.getText().toString().trim()) && !TextUtils.isEmpty(binding.etCode.getText().toString().trim());
        setButtonStatus(enabled);
    }

    private void setButtonStatus(boolean isEnable) {

        binding.btnRegister.setBackgroundColor(ContextCompat.getColor(this, isEnable ? R.color.btn_bg_enable : R.color.btn_bg_disable));
        binding.btnRegister.setClickable(isEnable);
    }

}
