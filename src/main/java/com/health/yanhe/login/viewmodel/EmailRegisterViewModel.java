/*
 * Drives two-step email sign-up. getRegisterCode asks for a code of type "200" for the typed email
 * and reports the reply through LoginViewModel.codeSent. doLoginWithEmailCode sends the typed code
 * with the same email and type, and a success opens SetPassWordActivity to finish the
 * registration.
 */
package com.health.yanhe.login.viewmodel;

import android.content.Intent;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.health.yanhe.login.SetPassWordActivity;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

/**
 * State of the email sign-up screen, two-way bound by activity_email_register1.
 */
public class EmailRegisterViewModel extends ViewModel {
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> mmsCode = new ObservableField<>("");

    /** Asks for a sign-up code (type 200) for the typed email. */
    public void getRegisterCode(RxAppCompatActivity activity) {
        EmailRequest request = new EmailRequest();
        request.setEmail(email.get().trim());
        // The check in doLoginWithEmailCode also sends "200", and the two type strings must stay
        // the same.
        request.setType("200");
        RetrofitHelper.getApiService().emailRegister(request).compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribe(LoginViewModel.codeSent(activity));
    }

    /** Checks the typed code; a right one goes on to set the account's password. */
    public void doLoginWithEmailCode(RxAppCompatActivity activity) {
        CheckEmailCodeRequest request = new CheckEmailCodeRequest();
        request.setEmail(email.get().trim());
        // Both the email and the code are trimmed, so stray spaces from pasting do not fail the
        // check.
        request.setCode(mmsCode.get().trim());
        request.setType("200");
        RetrofitHelper.getApiService().checkEmailRegisterCode(request).compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            Intent intent = new Intent(activity.getApplicationContext(), SetPassWordActivity.class);
                            // These extras tell SetPassWordActivity that this is a registration,
                            // which user name to use, and that the name is an email.
                            intent.putExtra("setPasswordType", "registerSetPassword");
                            // The email is read from the field again when the reply arrives, so it
                            // is whatever the field holds then.
                            intent.putExtra("userName", email.get().trim());
                            intent.putExtra("type", "email");
                            activity.startActivity(intent);
                            // Finished so that Back from the password screen does not return to
                            // the code screen.
                            activity.finish();
                        } else if (response.iserr()) {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
