/*
 * Retrofit interface that fetches any URL as raw bytes over v3Client, optionally sending a Range
 * header to ask for part of the resource.
 */
package app.ads.adapter;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming
    @GET
    Observable<Response<ResponseBody>> streamDownloadWithHeaders(@Header("RANGE") String range, @HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<ResponseBody> downloadCall(@HeaderMap Map<String, String> headers, @Url String url);
    @Streaming
    @GET
    Observable<Response<ResponseBody>> streamDownloadRange(@Header("RANGE") String range, @Url String url);
}
