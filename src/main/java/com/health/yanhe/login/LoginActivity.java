/*
 * Main login screen, driven by data binding and LoginViewModel. On creation it registers the
 * activity in the app's myApps list, asks the view model for the country and mirrors its country
 * LiveData into tvCountry. The get-code button needs a non-empty trimmed phone number and then a
 * confirmation dialog. Confirming starts a 60-second countdown and asks the view model to request
 * a code. The login button is enabled only while the phone and code are non-empty after trimming
 * and the checkbox is ticked. onDestroy cancels the timer, removes the property callbacks and
 * takes the activity out of myApps.
 */
package com.health.yanhe.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.health.yanhe.App;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.countryselect.PickActivity;
import com.health.yanhe.login.viewmodel.LoginViewModel;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivityLogin1Binding;

public class LoginActivity extends BaseActivity {

    private static final int REQCODE = 1;
    LoginViewModel viewModel;
    ActivityLogin1Binding binding;
    CountDownTimerUtils countDownTimerUtils;
    /**
     * A single callback instance is registered on three observables so that the same object can be
     * removed from each in onDestroy; any property change re-runs updateButtonState.
     */
    private final Observable.OnPropertyChangedCallback buttonStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateButtonState();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the shared watchVersion to 0 whenever this screen is created; onNewIntent repeats
        // the reset when the activity is reused.
        GlobalObj.watchVersion = 0;
        binding = ActivityLogin1Binding.inflate(getLayoutInflater());
        // Scoped to this activity, so the provider hands back the same view model after a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.setLoginViewModel(viewModel);
        setContentView(binding.getRoot());
        ((App) getApplication()).myApps.add(this);
        viewModel.getCountry(this);
        ViewUtils.disableCopyAndPaste(binding.etPhone);
        ViewUtils.disableCopyAndPaste(binding.etCode);
        viewModel.country.observe(this, s -> {
            binding.tvCountry.setText(s);
        });
        binding.tvCountry.setOnClickListener(view -> {
            selectCountryCode();
        });
        binding.tvAccontPasswordLogin.setOnClickListener(view -> {
            doLoginWithAccount();
        });
        binding.tvEmailRegister.setOnClickListener(view -> {
            gotoEmailReg();
        });
        // 60000 ms in total with 1000 ms ticks gives 60 ticks; it is only created here and starts
        // when the phone dialog is confirmed.
        countDownTimerUtils = new CountDownTimerUtils(getApplicationContext(), binding.btCode, 60000, 1000);
        binding.btCode.setOnClickListener(view -> {
            // A phone field holding only spaces trims to "", so it shows the toast and no dialog
            // opens.
            if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                Toast o = Toast.makeText(this, R.string.please_enter_phone_number, Toast.LENGTH_SHORT);
                o.show();
                return;
            }
            showPhoneConfirmDialog(countDownTimerUtils);
        });
        binding.btnLogin.setOnClickListener(view -> {
            viewModel.doLoginWithSmsCode(this);
        });
        binding.btnDelete.setOnClickListener(view -> {
            binding.etPhone.setText("");
        });
        binding.tvProtocol.setOnClickListener(view -> {
            viewModel.gotoWeb(this);
        });
        binding.tvAgree.setOnClickListener(view -> {
            viewModel.gotoWeb(this);
        });
        viewModel.phone.addOnPropertyChangedCallback(buttonStateCallback);
        viewModel.mmsCode.addOnPropertyChangedCallback(buttonStateCallback);
        viewModel.checkBox.addOnPropertyChangedCallback(buttonStateCallback);
        // Property callbacks fire only on change, so one direct call sets the starting look of the
        // delete and login buttons.
        updateButtonState();

    }


    /**
     * The message uses the view model's country value plus the trimmed phone text. The positive
     * button starts the countdown before asking the view model for a code.
     */
    private void showPhoneConfirmDialog(CountDownTimerUtils countDownTimerUtils) {
        new AlertDialog(this).builder().setGone()
                .setTitle(getString(R.string.login_phone_confirm))
                .setMsg(getString(R.string.login_phone_confirm_tip)
                        + viewModel.country.getValue() + " " + binding.etPhone.getText().toString().trim())
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimerUtils.start();
                viewModel.getMMScode(LoginActivity.this);
            }
        }).setCancelable(false).show();
    }

    /**
     * Reads the edit texts and checkbox widget directly rather than the view model fields. For
     * example, phone "123", empty code and a ticked box give false, so the login button is
     * disabled. The delete button is visible only while the trimmed phone is non-empty.
     */
    private void updateButtonState() {
        binding.btnDelete.setVisibility(TextUtils.isEmpty(binding.etPhone.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        boolean flag = !TextUtils.isEmpty(binding.etPhone.getText().toString().trim())
                && !TextUtils.isEmpty(binding.etCode.getText().toString().trim())
                && binding.checkbox.isChecked();
        setButtonStatus(flag);
    }

    /**
     * The background colour shows the state, and setClickable(false) makes the button ignore taps.
     */
    private void setButtonStatus(boolean flag) {
        binding.btnLogin.setBackgroundColor(flag ? ContextCompat.getColor(this, R.color.btn_bg_enable) : ContextCompat.getColor(this, R.color.btn_bg_disable));
        binding.btnLogin.setClickable(flag);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GlobalObj.watchVersion = 0;
    }

    private void doLoginWithAccount() {
        startActivity(new Intent(getApplicationContext(), AccountPassordLogin.class));
    }

    private void gotoEmailReg() {
        Intent intent = new Intent(getApplicationContext(), EmailRegisterActivity1.class);
        intent.putExtra("emailRegisterType", "emailRegister");
        startActivity(intent);
    }

    private void selectCountryCode() {
        Intent intent = new Intent(this, PickActivity.class);
        startActivityForResult(intent, REQCODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK reply with no data falls back to "+1". postValue updates the LiveData, and the
        // observer set in onCreate then writes the value into tvCountry.
        if (resultCode == RESULT_OK) {
            String country;
            if (data != null) {
                country = data.getStringExtra("country");// 得到新Activity 关闭后返回的数据
            } else {
                country = "+1";
            }
            viewModel.country.postValue(country);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only once onCreate has run past its creation, hence the null check
        // before cancelling.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        // The view model can outlive this activity, so the callbacks that reference the activity
        // are detached here.
        viewModel.phone.removeOnPropertyChangedCallback(buttonStateCallback);
        viewModel.mmsCode.removeOnPropertyChangedCallback(buttonStateCallback);
        viewModel.checkBox.removeOnPropertyChangedCallback(buttonStateCallback);
        ((App) getApplication()).myApps.remove(this);
    }
}
