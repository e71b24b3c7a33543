/*
 * Link-analysis and wallpaper endpoints, sent over v2Client with 120 s read and write timeouts and
 * the rsa, logging and sign interceptors.
 */
package app.ads.adapter;

import com.torroro.rag.model.bean.HttpBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileApi {
    /**
     * With no leading slash, this path appends to the base URL's path. The two below start with
     * "/" and resolve from the host root.
     */
    @POST("newanalysisDowload/V2/WatermarkAPP/analysisUrl")
    Observable<Response<HttpBean>> analyzeWatermarkUrl(@Body RequestBody json);

    @POST("/newanalysisDowload/V2/mobileAppFile/analysisUrlToSubtitle")
    Observable<Response<HttpBean>> analyzeSubtitleUrl(@Body RequestBody json);

    @POST("/newanalysisDowload/V2/mobileAppFile/downloadWallpaper")
    Observable<Response<HttpBean>> downloadWallpaper(@Body RequestBody json);
}
