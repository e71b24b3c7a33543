/*
 * Account, login, membership, payment and app-config endpoints, sent over v1Client with 15 s
 * timeouts and the rsa, logging and sign interceptors. Every method returns an Observable of the
 * full Response, so both the HTTP status and the parsed HttpBean reach the subscriber. POST
 * methods take a JSON RequestBody, such as the one RequestParams.buildBody produces. Most paths
 * are relative to the base URL, and the few starting with "/" resolve from the host root instead.
 */
package app.ads.adapter;

import com.torroro.rag.model.bean.HttpBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserApi {
    /**
     * A relative path appends to the base URL's path, so a base path of /api/ gives
     * /api/us/V2/log/out/user.
     */
    @POST("us/V2/log/out/user")
    Observable<Response<HttpBean>> logoutUser(@Body RequestBody json);

    @POST("us/V2/bind/mobile")
    Observable<Response<HttpBean>> bindMobile(@Body RequestBody json);

    @POST("us/V2/sms/code/bind/mobile")
    Observable<Response<HttpBean>> sendBindMobileCode(@Body RequestBody json);

    @POST("us/V2/we_chat/unbundle")
    Observable<Response<HttpBean>> unbindWeChat(@Body RequestBody json);

    @POST("us/V2/sms/code/we_chat/unbundle")
    Observable<Response<HttpBean>> sendWeChatUnbindCode(@Body RequestBody json);

    @POST("us/V2/forgot/password")
    Observable<Response<HttpBean>> forgotPassword(@Body RequestBody json);

    @POST("us/V2/sms/code/forgot/password")
    Observable<Response<HttpBean>> resetPasswordBySms(@Body RequestBody json);

    @POST("us/V2/member/new/change/password")
    Observable<Response<HttpBean>> changeMemberPassword(@Body RequestBody json);

    @POST("us/V2/sms/code/change/password")
    Observable<Response<HttpBean>> sendChangePasswordCode(@Body RequestBody json);

    @POST("us/V2/sms/code/log/out/user")
    Observable<Response<HttpBean>> sendLogoutCode(@Body RequestBody json);

    @GET("us/V2/member/account")
    Observable<Response<HttpBean>> getMemberAccount();

    @GET("us/V2/pay/whether/watch/advertising")
    Observable<Response<HttpBean>> checkWatchAdvertising();

    @POST("us/V2/new/guide/the/figure")
    Observable<Response<HttpBean>> getGuideImage();

    /**
     * The leading "/" drops any path in the base URL, so a base path of /api/ still yields
     * /us/V2/member/....
     */
    @GET("/us/V2/member/membership/expiration/reminders")
    Observable<Response<HttpBean>> getMembershipReminders();

    @GET("us/V2/member/urn/off/membership/expiration/reminders")
    Observable<Response<HttpBean>> getMembershipReminderOff();

    @POST("us/V2/new/register/phone")
    Observable<Response<HttpBean>> registerByPhone(@Body RequestBody json);

    @POST("us/V2/sms/code/register")
    Observable<Response<HttpBean>> sendRegisterCode(@Body RequestBody json);

    /**
     * The int fills the last segment, so getSlideshowPage(2) requests us/V2/slideshow/page/2.
     */
    @GET("us/V2/slideshow/page/{type}")
    Observable<Response<HttpBean>> getSlideshowPage(@Path("type") int type);

    @POST("us/V2/password/login")
    Observable<Response<HttpBean>> loginByPassword(@Body RequestBody json);

    @POST("us/V2/sms/code/message/login")
    Observable<Response<HttpBean>> loginBySmsCode(@Body RequestBody json);

    @POST("us/V2/phone/login")
    Observable<Response<HttpBean>> loginByPhone(@Body RequestBody json);

    /**
     * The code is URL-encoded into one segment, so a "/" inside it becomes %2F rather than a new
     * segment.
     */
    @GET("us/V2/new/we/chat/login/{code}")
    Observable<Response<HttpBean>> loginWithWeChat(@Path("code") String code);

    @GET("/us/V2/app/init")
    Observable<Response<HttpBean>> initApp();

    /**
     * The app-control switches, a list of {name, isOpen}; WelcomeActivity reads the first (the
     * splash ad).
     */
    @GET("us/V2/app/control")
    Observable<Response<HttpBean>> getAppControl();

    /**
     * The same switches list, asked for by the member dialog, whose answer reads the third (the
     * rewarded ad).
     */
    @GET("us/V2/app/control")
    Observable<Response<HttpBean>> getVipInfo();

    @GET("us/V2/activity/detection")
    Observable<Response<HttpBean>> checkActivity();

    @GET("us/V2/home/page/popup/window/page")
    Observable<Response<HttpBean>> getHomePopup();

    @POST("us/V2/member/new/info/change")
    Observable<Response<HttpBean>> updateMemberInfo(@Body RequestBody json);

    @POST("us/V2/new/recharge/setting/query")
    Observable<Response<HttpBean>> queryRechargeSetting(@Body RequestBody json);

    @GET("us/V2/preferential/recharge/setting/query")
    Observable<Response<HttpBean>> queryPreferentialRecharge();

    @POST("us/V2/pay/new/order")
    Observable<Response<HttpBean>> createPayOrder(@Body RequestBody json);

    @POST("us/V2/member/download/record/page")
    Observable<Response<HttpBean>> getDownloadRecordPage(@Body RequestBody json);

    @POST("us/V2/member/download/record/delete")
    Observable<Response<HttpBean>> deleteDownloadRecord(@Body RequestBody json);

    /**
     * This path sits under newanalysisDowload like FileApi's calls, but it runs over v1Client with
     * 15 s timeouts instead of v2Client's 120 s.
     */
    @POST("/newanalysisDowload/V2/mobileApp/downloadRecord/usageDetails")
    Observable<Response<HttpBean>> getUsageDetails(@Body RequestBody json);

    @GET("us/V2/member/info")
    Observable<Response<HttpBean>> getMemberInfo();

    /**
     * Although this is a GET, the id fills the last segment of an add path, so 5 requests
     * .../add/5.
     */
    @GET("us/V2/close/popover/record/add/{id}")
    Observable<Response<HttpBean>> addClosePopoverRecord(@Path("id") int id);

    @GET("us/V2/role/info/{id}")
    Observable<Response<HttpBean>> getRoleInfo(@Path("id") int id);
}
