/*
 * Checks the code sent for a new phone number or email address, with the channel picked by the
 * "type" extra, then moves on to the next screen. onCreate shows the target and pre-fills the code
 * from the extras, then starts a 60-second countdown on the timer view. The next arrow works only
 * while CodeEditText reports a complete code. Tapping next posts the code for checking, tapping
 * the timer requests a fresh code, and onDestroy cancels the countdown. A verified phone number is
 * also written into the shared WatchDataManger user info.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.login.CountDownTimerUtils;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.response.CodeResponse;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhe.views.CodeEditText;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

public class BindNewAccountCodeActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_phone_num)
  TextView tvPhoneNum;
  @BindView(R.id.et_sms_code)
  CodeEditText etSmsCode;
  @BindView(R.id.timer)
  TextView timer;
  @BindView(R.id.iv_next)
  ImageView ivNext;
  /**
   * Only the exact value "bind" leads to the bind-phone tip after verification; any other value,
   * null included, leads to the change-phone tip.
   */
  private String changeOrbind;
  private String mArea;
  private String mPhoneNum;
  private CountDownTimerUtils mCountDownTimerUtils;
  private String mSmsCode;
  private String mEmailCode;
  private String email;

  private String type;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bindnew_phonecode);
    ButterKnife.bind(this);
    // The finish and unfinish callbacks switch the arrow image and its clickability together, so
    // next can only start a check while the field holds a complete code.
    etSmsCode.setOnTextFinishListener((sequence, i1) -> {
      ivNext.setImageResource(R.drawable.btn_chevron_high);
      ivNext.setClickable(true);
    });
    etSmsCode.setOnTextUnFinishLister((sequence, i) -> {
      ivNext.setImageResource(R.drawable.btn_chevron_nor);
      ivNext.setClickable(false);
    });
    // "phone" or "email" decides which extras are read here and which request paths run later;
    // with any other value nothing is filled and next does nothing.
    type = getIntent().getStringExtra("type");
    if (type.equals("phone")) {
      changeOrbind = getIntent().getStringExtra("changeOrbind");
      mArea = getIntent().getStringExtra("area");
      mPhoneNum = getIntent().getStringExtra("phoneNum");
      mSmsCode = getIntent().getStringExtra("smsCode");
      tvPhoneNum.setText(mArea + " " + mPhoneNum);
      etSmsCode.setText(mSmsCode);
    } else if (type.equals("email")) {
      email = getIntent().getStringExtra("email");
      tvPhoneNum.setText(email);
      mEmailCode = getIntent().getStringExtra("emailCode");
      tvPhoneNum.setText(email);
      etSmsCode.setText(mEmailCode);
    }

    // The countdown runs 60000 ms with a 1000 ms tick on the timer view and starts at once,
    // because a code was already passed in with the extras.
    mCountDownTimerUtils =
        new CountDownTimerUtils(getApplicationContext(), timer, 60000, 1000);
    mCountDownTimerUtils.start();
  }

  @OnClick({ R.id.iv_back, R.id.timer, R.id.iv_next })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_next:

        // Dispatch repeats the type check from onCreate, so each channel checks against the same
        // target that was shown.
        if(type.equals("phone")){
          checkChangePhoneNumCode();
        }else if (type.equals("email")){
          checkBindEmailCode();
        }

        break;
      case R.id.timer:
        getCode();
        break;
    }
  }

  //校验邮箱绑定验证码
  private void checkBindEmailCode() {
    CheckEmailCodeRequest request = new CheckEmailCodeRequest();
    request.setEmail(email);
    request.setCode(etSmsCode.getText().toString());
    // Type "201" matches the type getCode and BindNewEmailActivity send when requesting an email
    // code; the phone paths use "101" for both request and check.
    request.setType("201");
    RetrofitHelper.getApiService()
            .checkEmailRegisterCode(request)
            .compose(RxUtil.rxSchedulerHelper(this, true))
            .subscribe(new ResponseObserver<BasicResponse>() {
              @Override public void onSuccess(BasicResponse response) {
                if (response.isSuccess()) {


                  // Unlike the phone path, this screen stays open after success and hands the
                  // email to SetPwdActivity with from set to 0.
                  Intent intent = new Intent(getApplicationContext(), SetPwdActivity.class);
                  intent.putExtra("from", 0);
                  intent.putExtra("email", email);
                  startActivity(intent);

                }else if (response.iserr()) {
                  // Server-side failures flagged by iserr are shown as the server's message in a
                  // short toast.
                  Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT)
                          .show();
                } else if (response.getCode().equals("401")) {
                }
              }
            });

  }

  /**
   * 校验修改手机号的验证码
   */
  private void checkChangePhoneNumCode() {
    SmsLoginRequest request = new SmsLoginRequest();
    request.setMobile(mPhoneNum);
    request.setCode(etSmsCode.getText().toString());
    request.setPrefix(mArea);
    // The check goes through NewsmsLogin, with mArea as the prefix and the same "101" type used
    // when the phone code was requested.
    request.setType("101");
    RetrofitHelper.getApiService()
        .NewsmsLogin(request)
        .compose(RxUtil.rxSchedulerHelper(this, true))
        .subscribe(new ResponseObserver<BasicResponse>() {
          @Override public void onSuccess(BasicResponse response) {
            if (response.isSuccess()) {
              if("bind".equals(changeOrbind)){
                Intent intent = new Intent(getApplicationContext(), BindPhoneTipActivity.class);
                startActivity(intent);
              }else {
                Intent intent = new Intent(getApplicationContext(), ChangePhoneTipActivity.class);
                startActivity(intent);
              }
              // After the tip screen starts, the cached user gets the new mobile number and is
              // re-published with postValue, so observers of userInfo see the change; then this
              // screen finishes.
              UserBean.User userBean = WatchDataManger.getInstance().userInfo.getValue();
              userBean.setMobile(mPhoneNum);
              WatchDataManger.getInstance().userInfo.postValue(userBean);
              finish();
            }else if (response.iserr()) {
              Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT)
                  .show();
            } else if (response.getCode().equals("401")) {
            }
          }
        });
  }

  /**
   * Asks for a new code over the channel named by type. On success it restarts the countdown and
   * fills the field with the code found in the response data, which is read by turning data into a
   * string and parsing it with Gson as CodeResponse.
   */
  private void getCode() {
    if("phone".equals(type)){
      SmsRequest smsRequest = new SmsRequest();
      smsRequest.setMobile(mPhoneNum);
      smsRequest.setPrefix(mArea);
      smsRequest.setType("101");
      RetrofitHelper.getApiService()
              .getSmsCode(smsRequest)
              .compose(RxUtil.rxSchedulerHelper(this, true))
              .subscribe(new ResponseObserver<BasicResponse>() {
                @Override public void onSuccess(BasicResponse response) {
                  if (response.isSuccess()) {
                    mCountDownTimerUtils.start();
                    CodeResponse object =
                            new Gson().fromJson(response.getData().toString(), CodeResponse.class);

                    etSmsCode.setText(object.getCode());

                  }else if (response.iserr()) {
                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT)
                            .show();
                  } else if (response.getCode().equals("401")) {
                  }
                }
              });
    }else if ("email".equals(type)){
      EmailRequest emailRequest = new EmailRequest();
      emailRequest.setEmail(email);
      emailRequest.setType("201");
      RetrofitHelper.getApiService()
              .emailRegister(emailRequest)
              .compose(RxUtil.rxSchedulerHelper(this, true))
              .subscribe(new ResponseObserver<BasicResponse>() {
                @Override public void onSuccess(BasicResponse response) {
                  // Success on the email branch is judged by the response code "1000", not by
                  // isSuccess as on the phone branch.
                  if (response.getCode().equals("1000")) {
                    mCountDownTimerUtils.start();
                    CodeResponse object =
                            new Gson().fromJson(response.getData().toString(), CodeResponse.class);

                    etSmsCode.setText(object.getCode());

                  } else if (response.iserr()) {
                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT)
                            .show();
                  } else if (response.getCode().equals("401")) {
                  }
                }
              });
    }

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // mCountDownTimerUtils is only set in onCreate; cancelling it stops further ticks from
    // updating the timer view once the screen is gone.
    if (mCountDownTimerUtils != null) {
      mCountDownTimerUtils.cancel();
    }
  }
}
