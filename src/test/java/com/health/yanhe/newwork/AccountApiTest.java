/*
 * Exercises IdeaApiService's account calls against the local server: email registration, SMS and
 * password login, password reset, profile updates, binding a watch, and the errors a refused call
 * returns. Each request bean goes through ok() or reply() from StandInTestBase, and one-time codes
 * are read back from server.lastCode after they are requested. registerByEmail chains the three
 * registration steps, and signIn stores the returned token and user id, on which every later call
 * in the test relies. Refusals are checked through the BasicResponse code and iserr, and server
 * failures through the HttpException that reaches onError.
 */
package com.health.yanhe.newwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.health.yanhe.family.respond.MessageRespond;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.request.EmailSetPassWord;
import com.health.yanhe.module.request.PhoneEmailLoginRequest;
import com.health.yanhe.module.request.ReSetPasswordRequest;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.request.UpdateUserInfo;
import com.health.yanhe.module.response.BindStatusResponse;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.MMKVUtils;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.HttpException;

/**
 * Accounts against the stand-in server: registering, the ways to log in, the profile and the
 * watch binding, and the failures the screens handle.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest extends StandInTestBase {
    /**
     * One phone number and one email address serve as the account in each test.
     */
    private static final String PHONE = "13800000001";
    private static final String EMAIL = "ann@example.com";

    /**
     * EmailRegisterActivity, SetSmsCodeActivity and SetPassWordActivity in turn.
     */
    private UserBean registerByEmail(String email, String password) throws Exception {
        // Each step needs the one before it: the code exists only after emailRegister, and setting
        // the password only succeeds after the code check.
        EmailRequest emailRequest = new EmailRequest();
        emailRequest.setEmail(email);
        emailRequest.setType("200");
        ok(api().emailRegister(emailRequest));
        CheckEmailCodeRequest check = new CheckEmailCodeRequest();
        check.setEmail(email);
        check.setCode(server.lastCode(email));
        check.setType("200");
        ok(api().checkEmailRegisterCode(check));
        EmailSetPassWord setPassWord = new EmailSetPassWord();
        setPassWord.setEmail(email);
        setPassWord.setPassword(password);
        // signIn stores the returned token, so the calls that follow are made as this user.
        return signIn(ok(api().emailSetPassWord(setPassWord)));
    }

    /**
     * The user name may be an email address or a phone number; the tests use both.
     */
    private static PhoneEmailLoginRequest passwordLogin(String userName, String password) {
        PhoneEmailLoginRequest request = new PhoneEmailLoginRequest();
        request.setUserName(userName);
        request.setPassword(password);
        return request;
    }

    @Test
    public void registerByEmailWithCode() throws Exception {
        UserBean user = registerByEmail(EMAIL, "secret1");
        assertEquals(EMAIL, user.getUser().getEmail());
        // the token it was given is accepted
        ok(api().getUserInfo());
    }

    @Test
    public void logInByPhoneAndSmsCode() throws Exception {
        UserBean first = loginByPhone(PHONE);
        assertEquals(PHONE, first.getUser().getMobile());
        // Clearing the preferences drops the stored token, and the matching user id shows that the
        // second login finds the same account rather than creating a new one.
        SharedPreferencesHelper.clear(context);
        assertEquals(first.getUserId(), loginByPhone(PHONE).getUserId());
    }

    @Test
    public void logInByAccountAndPassword() throws Exception {
        String userId = registerByEmail(EMAIL, "secret1").getUserId();
        // The stored token is cleared so that the password login alone has to produce the session
        // and the same user id.
        SharedPreferencesHelper.clear(context);
        assertEquals(userId, signIn(ok(api().loginBoth(passwordLogin(EMAIL, "secret1")))).getUserId());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        // Logging in first creates the account, whose password is then reset through the type
        // "102" code flow, and the new password is proven by the final login.
        loginByPhone(PHONE);
        SmsRequest smsRequest = new SmsRequest();
        smsRequest.setMobile(PHONE);
        smsRequest.setPrefix("86");
        smsRequest.setType("102");
        ok(api().getSmsCode(smsRequest));
        SmsLoginRequest check = new SmsLoginRequest();
        check.setMobile(PHONE);
        check.setCode(server.lastCode(PHONE));
        check.setPrefix("86");
        check.setType("102");
        ok(api().NewsmsLogin(check));
        ReSetPasswordRequest reset = new ReSetPasswordRequest();
        reset.setUserName(PHONE);
        reset.setPassword("newpass1");
        ok(api().reSetPassword(reset));
        ok(api().loginBoth(passwordLogin(PHONE, "newpass1")));
    }

    @Test
    public void readAndUpdateProfile() throws Exception {
        loginByPhone(PHONE);
        UpdateUserInfo info = new UpdateUserInfo();
        info.setNickName("Ann");
        info.setGender("2");
        info.setBirth("1990-04-01");
        info.setHeight("168");
        info.setWeight("55");
        ok(api().completeUserInfo(info));
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{1, 2, 3});
        ok(api().uploadHeaer(MultipartBody.Part.createFormData("file", "head.jpg", image)));

        // The stored profile is removed first, so the wait only passes once getPeopleInfo has
        // stored a fresh copy.
        MMKVUtils.removeKey("user_info");
        HttpUtils.getPeopleInfo();
        waitFor(() -> MMKVUtils.decodeUserInfo() != null);
        assertEquals("Ann", MMKVUtils.decodeUserInfo().getNickName());
        assertEquals("168", MMKVUtils.decodeUserInfo().getHeight());
        // The uploaded image's URL begins with the address kept under the debugUrl key.
        assertTrue(MMKVUtils.decodeUserInfo().getHeadImgUrl().startsWith(MMKVUtils.decodeString("debugUrl")));
    }

    private int bindStatus(String watchId) throws Exception {
        // The data object is parsed into BindStatusResponse; its status is 1 while bound and 0
        // after unbinding.
        return new Gson().fromJson(ok(api().getBindStatus(watchId)).getData(), BindStatusResponse.class).getStatus();
    }

    @Test
    public void bindAndUnbindWatch() throws Exception {
        loginByPhone(PHONE);
        // bind() takes no argument: the device name is stored first, and the status is then asked
        // for under that same name.
        SharedPreferencesHelper.put(context, "deviceName", "Y0061A0B1C2");
        ok(api().bind());
        assertEquals(1, bindStatus("Y0061A0B1C2"));
        ok(api().unBindeDevice());
        assertEquals(0, bindStatus("Y0061A0B1C2"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        SmsRequest smsRequest = new SmsRequest();
        smsRequest.setMobile(PHONE);
        smsRequest.setType("100");
        ok(api().getSmsCode(smsRequest));
        SmsLoginRequest login = new SmsLoginRequest();
        login.setMobile(PHONE);
        // Chooses a code that surely differs from the one sent: if the real code is 000000, 111111
        // is tried instead.
        login.setCode(server.lastCode(PHONE).equals("000000") ? "111111" : "000000");
        login.setType("100");
        // A refusal arrives through onSuccess as a BasicResponse with an error code, so reply() is
        // used here rather than ok(), which would fail the test.
        BasicResponse reply = (BasicResponse) reply(api().NewsmsLogin(login));
        assertEquals("2001", reply.getCode());
        assertTrue(reply.iserr());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        registerByEmail(EMAIL, "secret1");
        BasicResponse reply = (BasicResponse) reply(api().loginBoth(passwordLogin(EMAIL, "secret2")));
        assertEquals("2002", reply.getCode());
        assertTrue(reply.iserr());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        String stale = loginByPhone(PHONE).getToken();
        // Makes the server refuse tokens it has already issued, so the next call can only pass if
        // the client renews the token and retries.
        server.expireTokens();
        ok(api().getUserInfo());
        String renewed = (String) SharedPreferencesHelper.get(context, "auth_token", "");
        assertNotEquals(stale, renewed);
        // the renewed token serves the next call as it is
        ok(api().getUserInfo());
        assertEquals(renewed, SharedPreferencesHelper.get(context, "auth_token", ""));
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        loginByPhone(PHONE);
        // Only the next request to this path fails, and reply() receives the resulting
        // HttpException with its 500 status from onError.
        server.failNext("/yhe/message/list");
        Object reply = reply(api().getMessage());
        assertTrue(String.valueOf(reply), reply instanceof HttpException);
        assertEquals(500, ((HttpException) reply).code());
    }

    @Test
    public void newAccountHasAnEmptyMessageList() throws Exception {
        loginByPhone(PHONE);
        // A fresh account must come back with an empty list, not an error.
        assertTrue(list(api().getMessage(), MessageRespond.class).isEmpty());
    }
}
