/*
 * Pairs the presenter and view interfaces for login: the presenter takes credentials or a phone
 * number, and the view receives LoginSuccess or LoginFailed.
 */
package com.health.yanhe.login;

import com.health.yanhe.BaseView;
import com.health.yanhe.IPresenter;

public class LoginContract {

    public  interface ILoginPresenter  extends IPresenter<LoginContract.ILoginView> {

        void login(String username, String password);
        void getSmsCode(String phoneNumber, String method);
    }

    public  interface ILoginView    extends BaseView{
        void LoginSuccess();
        void LoginFailed(String errorMsg);
    }
}
