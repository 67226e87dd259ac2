/*
 * Declares the Retrofit endpoints the app calls on its backend: login and accounts, device binding
 * and OTA lookup, health-data queries and uploads, schedules, weather, feedback, the family and
 * follow features, and watch dials. Retrofit builds each HTTP call from the method's annotations,
 * and the parameter annotations decide whether an argument becomes a converted body, a query
 * parameter, a form field or a multipart part. Every method except downloadFile returns an RxJava
 * Observable. Under Retrofit's Rx adapter, that Observable sends nothing until subscribed and
 * sends the request again on each new subscription. Most replies are parsed into the shared
 * BasicResponse wrapper; login, getArticle, syncData and downloadFile parse into their own types
 * instead.
 */
package com.health.yanhe.newwork;

import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.family.request.DelMessRequest;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.request.RemarkRequest;
import com.health.yanhe.family.request.UserDataRequest;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.mine.store.DialBean;
import com.health.yanhe.module.request.ArticleWrapper;
import com.health.yanhe.module.request.BindEmailRequest;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.DayDataRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.request.EmailSetPassWord;
import com.health.yanhe.module.request.Event;
import com.health.yanhe.module.request.LoginRequest;
import com.health.yanhe.module.request.MonthDataRequest;
import com.health.yanhe.module.request.MonthSchedule;
import com.health.yanhe.module.request.PhoneEmailLoginRequest;
import com.health.yanhe.module.request.ReSetPasswordRequest;
import com.health.yanhe.module.request.ScheduleCreate;
import com.health.yanhe.module.request.ScheduleDel;
import com.health.yanhe.module.request.SetPasswordRequest;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.request.UpdateUserInfo;
import com.health.yanhe.module.request.WatchVersonBean;
import com.health.yanhe.module.request.WeekDataRequest;
import com.health.yanhe.module.response.LoginResponse;
import com.yanhe.server.protobuf.HealthOuterClass;
import com.zhpan.idea.net.module.BasicResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths that begin with a slash resolve against the root of the base URL's host and drop any path
 * the base URL carries. Paths without one are appended to the base URL's path. With a base URL
 * that has no path of its own, both forms reach the same place, but moving the base URL to a
 * sub-path would send the two groups to different places.
 */
public interface IdeaApiService {

    /**
     * Posts the converted LoginRequest to user/login and parses the reply into LoginResponse
     * rather than BasicResponse. Together with the article list, it is one of only two paths here
     * outside the yhe prefix.
     */
    @POST("user/login")
    Observable<LoginResponse> login(@Body LoginRequest data);

    /**
     * 设置邮箱登录密码
     * @return
     */
    @POST("yhe/user/email/register")
    Observable<BasicResponse> emailSetPassWord(@Body EmailSetPassWord data);

    /**
     * 邮箱登录
     * @return
     */
    @POST("yhe/user/email/code")
    Observable<BasicResponse> emailRegister(@Body EmailRequest data);

    /**
     * Posts the converted CheckEmailCodeRequest under the same email/code path that emailRegister
     * uses, with /valid added, so the code check and the code request share one path prefix.
     */
    @POST("yhe/user/email/code/valid")
    Observable<BasicResponse> checkEmailRegisterCode(@Body CheckEmailCodeRequest data);

    /**
     * 注销
     * @return
     */
    @POST("/yhe/user/close/account")
    Observable<BasicResponse> delAccount();

    /**
     * Sends the argument as the watchId query parameter of a GET, so the parameter name token has
     * no effect on the request. Retrofit omits a query parameter whose value is null.
     */
    @GET("/yhe/device/status")
    Observable<BasicResponse> getBindStatus(@Query("watchId") String token);
    /**0.发送验证码**/
    @POST("yhe/user/phone/sms")
    Observable<BasicResponse> getSmsCode(@Body SmsRequest smsRequest);
    /*1.修改密码接口*/
    @POST("yhe/user/password/reset")
    Observable<BasicResponse> reSetPassword(@Body ReSetPasswordRequest reSetPasswordBean);

    /**
     * 修改密码
     * @return
     */
    @POST("yhe/user/password/set")
    Observable<BasicResponse> changePassword(@Body ReSetPasswordRequest reSetPasswordBean);

    /**
     * 手机号或邮箱登录
     * @return
     */
    @POST("yhe/user/pwd/login")
    Observable<BasicResponse> loginBoth(@Body PhoneEmailLoginRequest request);

    /**2、国家码列表接口*/
    @GET("/yhe/common/telephone/code")
    Observable<BasicResponse> getCountry();

    /**
     * 2、国家接口
     */
    @GET("/yhe/common/country/code")
    Observable<BasicResponse> getCountryCode();

    /**
     * 8、绑定邮箱
     * @return
     */
    @POST("yhe/user/email/bind")
    Observable<BasicResponse> bindEmail(@Body BindEmailRequest request);

    /**
     * 1、手机验证码登陆
     * @return
     */
    @POST("yhe/user/phone/login")
    Observable<BasicResponse> smsLogin(@Body SmsLoginRequest smsLoginRequest);
    /**
     * 1、手机验证码登陆
     * @return
     */
    @POST("yhe/user/phone/code/valid")
    Observable<BasicResponse> NewsmsLogin(@Body SmsLoginRequest smsLoginRequest);
    /**
     * 2、设置密码
     * @return
     */
    @POST("yhe/user/password/set")
    Observable<BasicResponse> setPassword(@Body SetPasswordRequest setPasswordRequest);

    /**
     * Sends every map entry as a query parameter of the latest-OTA lookup, so the caller decides
     * which fields the server sees. An empty map sends the GET with no query string, and a null
     * map, key or value makes Retrofit throw.
     */
    @GET("/yhe/ota/latest")
    Observable<BasicResponse> getOTAFile(@QueryMap Map<String, String> map);


    /**
     * Uses the same query-map pattern as getOTAFile, aimed at the app-version endpoint, with the
     * same handling of empty maps and nulls.
     */
    @GET("/yhe/app/version")
    Observable<BasicResponse> getAppVersion(@QueryMap Map<String, String> map);

    /**
     * 2010、上传用户头像
     * @return
     */
    @Multipart
    @POST("yhe/oss/user/head")
    Observable<BasicResponse> uploadHeaer(@Part MultipartBody.Part imgs);
    /**11、退出登陆**/
    @POST("yhe/user/logout")
    Observable<BasicResponse> logOut();

    /**10、手机绑定**/
    @POST("yhe/device/bind")
    Observable<BasicResponse> bind();

    /**
     * Takes no arguments, as do bind, logOut and delAccount, so this method puts no body or
     * parameters of its own into the request.
     */
    @POST("yhe/device/unbind")
    Observable<BasicResponse> unBindeDevice();

    /**13、更完成用户信息**/
    @POST("yhe/user/complete/info")
    Observable<BasicResponse> completeUserInfo(@Body UpdateUserInfo updateUserInfo);

    /**12、获取用户信息**/
    @GET("yhe/user/info")
    Observable<BasicResponse> getUserInfo();

    /**6、获取所有健康数据接口**/
    @POST("yhe/health/week")
    Observable<BasicResponse> getAllWeekData(@Body WeekDataRequest weekDataRequest);

    /**
     * Posts MonthDataRequest to the month endpoint. syncData below posts the same request type to
     * a different path and expects a protobuf reply instead of BasicResponse.
     */
    @POST("yhe/health/month")
    Observable<BasicResponse> getAllMonthData(@Body MonthDataRequest monthDataRequest );

    /**5、获取所有健康数据接口**/
    @POST("yhe/health/day")
    Observable<BasicResponse> getAllDayData(@Body DayDataRequest dayDataRequest );

    /**14、创建日程**/
    @POST("yhe/schedule/create")
    Observable<BasicResponse> createSchedule(@Body ScheduleCreate scheduleCreate);

    /**15、编辑日程**/
    @POST("yhe/schedule/edit")
    Observable<BasicResponse> editSchedule(@Body com.health.yanhe.calendar.bean.NewSchedule scheduleEdit);



    /**16、删除日程**/
    @POST("yhe/schedule/delete")
    Observable<BasicResponse> deleteSchedule(@Body ScheduleDel scheduleDel);
    /**
     * Posts the whole list as one body, so a single call uploads many readings. An empty list is
     * still converted and sent.
     */
    @POST("yhe/health/blood/pressure/day/save")
    Observable<BasicResponse> uploadBloodPressure(@Body List<BloodPressure> bloodPressureList );

    /**17、按天查询日程**/
    @GET("yhe/schedule/list/day")
    Observable<BasicResponse> selectDaySchedule(@Query("dayTime") String dayTime);

    /**18、按月查询日程**/
    @POST("yhe/schedule/list/month")
    Observable<BasicResponse> selectMonthSchedule(@Body MonthSchedule schedule);

    /**19、天气**/
    @GET("yhe/common/weather/current")
    Observable<BasicResponse> getWeather(@QueryMap Map<String, Float> stringStringMap);

    /**22、文章**/
    @GET("article/list/0/json")
    Observable<ArticleWrapper> getArticle();
    /**21.数据同步接口**/
    @POST("/yhe/health/data/load")
    Observable<HealthOuterClass.HealthHistory> syncData(@Body MonthDataRequest request);

    /**
     *上传统计事件
     */
    @POST("yhe/statistic/event")
    Observable<BasicResponse> statistic(@Body Event event);
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Plain GET with no parameters under /yhe/common, like the country and telephone-code lists.
     */
    @GET("/yhe/common/hrv/sn")
    Observable<BasicResponse> getSn();

    /**
     * Posts the watch's version details as a converted WatchVersonBean body to the device sync
     * path.
     */
    @POST("/yhe/device/sync/watch/version")
    Observable<BasicResponse> syncWatchVsersion(@Body WatchVersonBean watchVersonBean);

    /**
     * 33.反馈
     * @return
     */
    @Multipart
    @POST("/yhe/feedback")
    Observable<BasicResponse> subminFeedback(@Part List<MultipartBody.Part> files,@Part("content") String content, @Part("contact") String contact);

    /**31.32等用户登录的情况
     *
     */
    @GET("/yhe/user/sync")
    Observable<BasicResponse> userSync();


    /**
     * 37.搜索用户
     * @return
     */
    @GET("/yhe/family/search")
    Observable<BasicResponse> searchPeople(@Query("q") String token);

    /**
     * 38.查看关注的人
     * @return
     */
    @GET("/yhe/family/followmes")
    Observable<BasicResponse> getfollowmes();
    /**
     * 35.获取消息
     * @return
     */
    @GET("/yhe/message/list")
    Observable<BasicResponse> getMessage();
    /**
     * 36.删除消息
     * @return
     */
    @POST(" /yhe/message/delete")
    Observable<BasicResponse> delMessage(@Body DelMessRequest delMessRequest);

    /**
     * 39.我的粉丝
     * @return
     */
    @GET("/yhe/family/myfollower")
    Observable<BasicResponse> getMyfollower();

    /**
     * 49.查看好友数据
     * @return
     */
    @POST("/yhe/family/health/detail")
    Observable<BasicResponse> getUserHealthData(@Body UserDataRequest userDataRequest);

    /**
     * 3.取关
     * @return
     */
    @POST("/yhe/family/unfollow")
    Observable<BasicResponse> unFollow(@Body FollowInfoRequest followInfoRequest);

    /**
     * 4.关注
     * @return
     */
    @POST("/yhe/family/follow")
    Observable<BasicResponse> follow(@Body FollowInfoRequest followInfoRequest);

    /**
     * 6.给关注添加备注
     * @return
     */
    @POST("/yhe/family/update/remarks")
    Observable<BasicResponse> updateRemarks(@Body RemarkRequest followInfoRequest);
    /**
     * 7.取消认证
     * @return
     */
    @POST("/yhe/family/unauth")
    Observable<BasicResponse> unAuth(@Body FollowInfoRequest followInfoRequest);
    /**
     * 9.同意添加关注
     * @return
     */
    @POST("/yhe/family/agree")
    Observable<BasicResponse> followAgree(@Body FollowInfoRequest followInfoRequest);

    /**
     * 表盘
     */
    @GET("/yhe/dial/list")
    Observable<BasicResponse> getWatchStore();

    /***
     *  查询表盘信息
     */
    @POST("/yhe/dial/detail")
    Observable<BasicResponse> getWatchDetail(@Body DialBean dialBean);

    /**
     * 保存到我的表盘
     */
    @FormUrlEncoded
    @POST("/yhe/dial/save/mine")
    Observable<BasicResponse> saveWatchDial(@Field("dialId") String dialId);
}
