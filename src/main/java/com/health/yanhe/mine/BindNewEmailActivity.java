/*
 * Collects a new email address and requests a verification code for it. A text watcher enables the
 * next arrow only while the field is non-empty. Tapping next sends an EmailRequest with type
 * "201", and on success it passes the address and the returned code to NewEmailCodeActivity; a
 * failure flagged by iserr shows the server's message.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.response.CodeResponse;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

public class BindNewEmailActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.et_email)
  EditText etEmail;
  @BindView(R.id.iv_next)
  ImageView ivNext;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_new_email);
    ButterKnife.bind(this);
    etEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Length is the only local check: any non-empty text lights the arrow and makes it
        // clickable, and clearing the field greys it and disables it again.
        if(charSequence.length()>0){
          ivNext.setImageResource(R.drawable.btn_chevron_high);
          ivNext.setClickable(true);
        }else{
          ivNext.setImageResource(R.drawable.btn_chevron_nor);
          ivNext.setClickable(false);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }
  @OnClick({ R.id.iv_back, R.id.iv_next })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_next:
        // The field is checked again at click time, so an empty address never produces a request,
        // whatever state the arrow was left in.
        if(!etEmail.getText().toString().isEmpty()){
          changeEmail();
        }

        break;
    }
  }

  private void changeEmail() {
    // The address is taken into a local before the request, so the intent carries the address that
    // was sent even if the field changes while the call is in flight.
    String email = etEmail.getText().toString();

    EmailRequest request = new EmailRequest();
    request.setEmail(email);
    request.setType("201");
    RetrofitHelper.getApiService()
            .emailRegister(request)
            .compose(RxUtil.rxSchedulerHelper(this, true))
            .subscribe(new ResponseObserver<BasicResponse>() {
              @Override public void onSuccess(BasicResponse response) {
                if (response.isSuccess()) {
                  // The code in the response data is parsed with Gson as CodeResponse and
                  // forwarded as the "emailCode" extra, alongside "email".
                  CodeResponse object =
                          new Gson().fromJson(response.getData().toString(), CodeResponse.class);
                  Intent intent = new Intent(getApplicationContext(), NewEmailCodeActivity.class);
                  intent.putExtra("email", email);
                  intent.putExtra("emailCode", object.getCode());

                  startActivity(intent);
                }else  if (response.iserr()) {
                  Toast.makeText(BindNewEmailActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();

                }else if (response.getCode().equals("401")) {
                }
              }
            });



  }
}
