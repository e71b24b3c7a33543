/*
 * Log-upload and upload-lookup calls over rawClient: 15 s timeouts, with the rsa interceptor and
 * logger but no sign interceptor.
 */
package app.ads.adapter;

import com.torroro.rag.model.bean.HttpBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadApi {
    /**
     * The reply comes back as a raw ResponseBody rather than an HttpBean.
     */
    @POST("/us/V2/upload/appLog")
    Observable<Response<ResponseBody>> uploadAppLog(@Body RequestBody body);

    @POST("/newanalysisDowload/V2/uploadHome/queryByTwoIdInfo")
    Observable<Response<HttpBean>> queryUploadByTwoIds(@Body RequestBody body);
}
