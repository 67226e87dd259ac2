/*
 * Holds the login fields bound by the layout and sends the trimmed account and the password to
 * loginBoth. A successful reply goes to LoginViewModel.loggedIn, which stores the session and
 * moves on, and any other reply shows its message.
 */
package com.health.yanhe.login.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.health.yanhe.module.request.PhoneEmailLoginRequest;
import com.health.yanhe.newwork.RetrofitHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

/**
 * State of the account and password login screen, two-way bound by activity_account_passord_login1.
 */
public class AccountPasswordViewModel extends ViewModel {
    public final ObservableField<String> account = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<Boolean> checkBox = new ObservableField<>(false);

    /** Logs in with a phone number or email and its password; a refusal shows the server's words. */
    public void doLogin(RxAppCompatActivity activity) {
        PhoneEmailLoginRequest request = new PhoneEmailLoginRequest();
        // Only the account is trimmed; the password is sent exactly as typed, so its spaces count.
        request.setUserName(account.get().trim());
        request.setPassword(password.get());
        RetrofitHelper.getApiService().loginBoth(request).compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            // loggedIn finishes this activity along with the other login screens.
                            LoginViewModel.loggedIn(activity, response);
                        } else {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void gotoWeb(Activity activity) {
        // A fresh LoginViewModel is made just to reuse its dialog, which needs none of its fields.
        new LoginViewModel().gotoWeb(activity);
    }
}
