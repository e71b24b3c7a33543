/*
 * Builds the app's HTTP stack once, when the class first loads. It derives four OkHttpClient
 * variants from one base client, each with its own timeouts and interceptor chain, and then one
 * Retrofit service proxy per variant, all against the same base URL. The static block's order
 * matters because each builder reads fields set above it, so moving a line up can leave a null.
 * The create and build methods read the current static fields, so calling them again returns a
 * fresh instance built from whatever those fields hold at that moment.
 */
package app.ads.adapter;

import com.torroro.rag.R;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import im.crisp.client.internal.network.RequestInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.network.VpnBypassClient;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.logging.Logger2;

public abstract class ApiClient {
    public static final String baseUrl;
    public static final RequestInterceptor rsaInterceptor;
    public static final RequestInterceptor signInterceptor;
    /**
     * Holds an HttpLoggingInterceptor at HEADERS level, which writes request and response lines
     * and headers, but not bodies, through Logger2.logError. Every client variant adds it.
     */
    public static final HttpLoggingInterceptor hybridCryptoInterceptor;
    /**
     * Every variant is made with baseClient.newBuilder(), so each shares its connection pool and
     * settings and adds only its own timeouts and interceptors.
     */
    public static OkHttpClient baseClient;
    public static OkHttpClient v1Client;
    public static OkHttpClient v2Client;
    public static OkHttpClient v3Client;
    public static OkHttpClient rawClient;
    /**
     * Used by every service except DownloadApi, which is built without a converter.
     */
    public static final GsonConverterFactory gsonConverterFactory;
    public static final RxJava3CallAdapterFactory rxCallAdapterFactory;
    public static UserApi apiService;
    public static FileApi fileService;
    public static DownloadApi downloadService;
    public static UploadApi uploadService;

    static {
        baseUrl = StringUtils.getString(R.string.base_url);
        rsaInterceptor = new RequestInterceptor(1);
        signInterceptor = new RequestInterceptor(2);
        HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor(Logger2::logError);
        httpLogging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        hybridCryptoInterceptor = httpLogging;
        // Must come after the interceptors and before the four build calls, which call
        // baseClient.newBuilder() and add those interceptors.
        baseClient = VpnBypassClient.createClient();
        v1Client = buildClientV1();
        v2Client = buildClientV2();
        v3Client = buildClientV3();
        rawClient = buildRawClient();
        GsonBuilder gsonBuilderHelper = new GsonBuilder();
        gsonBuilderHelper.disableHtmlEscaping();
        gsonBuilderHelper.serializeNulls();
        // JSON numbers that land in untyped Object or Map values become Long when integral and
        // Double otherwise, so 7 gives 7L and 7.5 gives 7.5, instead of Gson's default of Double
        // for all.
        ToNumberPolicy strategy = ToNumberPolicy.LONG_OR_DOUBLE;
        Objects.requireNonNull(strategy);
        gsonBuilderHelper.setObjectToNumberStrategy(strategy);
        gsonConverterFactory = GsonConverterFactory.create(gsonBuilderHelper.create());
        rxCallAdapterFactory = RxJava3CallAdapterFactory.create();
        // Services come last because each create method reads a client field and the two factories
        // set above.
        apiService = createApiService();
        fileService = createFileService();
        downloadService = createDownloadService();
        uploadService = createUploadService();
    }

    /**
     * Uses rawClient: 15 s timeouts, with the rsa interceptor and logger but no sign interceptor.
     */
    public static UploadApi createUploadService() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(rawClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxCallAdapterFactory)
                .build()
                .create(UploadApi.class);
    }

    public static UserApi createApiService() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(v1Client)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxCallAdapterFactory)
                .build()
                .create(UserApi.class);
    }

    public static FileApi createFileService() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(v2Client)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxCallAdapterFactory)
                .build()
                .create(FileApi.class);
    }

    /**
     * No Gson converter is added. Every DownloadApi method returns ResponseBody, which Retrofit's
     * built-in converter handles, so bodies arrive as raw bytes.
     */
    public static DownloadApi createDownloadService() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(v3Client)
                .addCallAdapterFactory(rxCallAdapterFactory)
                .build()
                .create(DownloadApi.class);
    }

    public static OkHttpClient buildRawClient() {
        Logger2.log("buildClientRaw");
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they are added, so the logger sees the
        // request as rsaInterceptor left it.
        builder.addInterceptor(rsaInterceptor);
        builder.addInterceptor(hybridCryptoInterceptor);
        return builder.build();
    }

    public static OkHttpClient buildClientV1() {
        Logger2.log("buildClientV1");
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.addInterceptor(rsaInterceptor);
        builder.addInterceptor(hybridCryptoInterceptor);
        // Added after the logger, so the logged headers are those from before signInterceptor
        // runs.
        builder.addInterceptor(signInterceptor);
        return builder.build();
    }

    public static OkHttpClient buildClientV2() {
        Logger2.log("buildClientV2");
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        // A single socket read or write may stall up to 120 s before failing. Otherwise this chain
        // matches V1.
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.addInterceptor(rsaInterceptor);
        builder.addInterceptor(hybridCryptoInterceptor);
        builder.addInterceptor(signInterceptor);
        return builder.build();
    }

    public static OkHttpClient buildClientV3() {
        Logger2.log("buildClientV3");
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        // Only the logger is added here: requests pass through neither rsaInterceptor nor
        // signInterceptor.
        builder.addInterceptor(hybridCryptoInterceptor);
        return builder.build();
    }
}
