/*
 * Presenter for the login contract that forwards login and SMS-code requests to private handlers,
 * but only while isViewAttached() reports an attached view; otherwise the call returns without
 * effect.
 */
package com.health.yanhe.login;

import android.os.Bundle;

import com.health.yanhe.BasePresenter;

public class LoginPresenterImpl extends BasePresenter<LoginContract.ILoginView>
implements LoginContract.ILoginPresenter{
    /**
     * These lifecycle overrides only delegate to BasePresenter and add no state of their own.
     */
    @Override
    public void onMvpAttachView(LoginContract.ILoginView view, Bundle savedInstanceState) {
        super.onMvpAttachView(view, savedInstanceState);
    }

    @Override
    public void onMvpResume() {
        super.onMvpResume();
    }



    @Override
    public void login(String username, String password) {
        if (isViewAttached()){
            handleLogin(getView(),username,password);
        }
    }

    @Override
    public void getSmsCode(String phoneNumber, String method) {
        if (isViewAttached()){
            handlegetCode( phoneNumber,  method);
        }
    }

    private void handleLogin(LoginContract.ILoginView loginView, String username, String password) {

    }

    private void handlegetCode(String phoneNumber, String method) {

    }
}
