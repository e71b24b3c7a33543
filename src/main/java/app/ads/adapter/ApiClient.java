package app.ads.adapter;

import com.torroro.rag.R;
import com.torroro.rag.view.mine.member.MemberMultiplexer;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.GsonBuilder;

import dispatch.CaseDispatcher;

import im.crisp.client.internal.network.c_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.network.VpnBypassClient;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.logging.Logger2;

/**
 * Shared clients and services, built once in the static block. Interceptors must exist before the
 * clients that add them, and clients and factories before the services.
 */
public abstract class ApiClient {
    public static final String baseUrl;
    public static final CaseDispatcher loggingInterceptor;
    public static final c_2 rsaInterceptor;
    public static final c_2 signInterceptor;
    public static final HttpLoggingInterceptor hybridCryptoInterceptor;
    public static OkHttpClient baseClient;
    public static OkHttpClient v1Client;
    public static OkHttpClient v2Client;
    public static OkHttpClient v3Client;
    public static OkHttpClient rawClient;
    public static final GsonConverterFactory gsonConverterFactory;
    public static final RxJava3CallAdapterFactory rxCallAdapterFactory;
    public static UserApi apiService;
    public static FileApi fileService;
    public static DownloadApi downloadService;
    public static UploadApi uploadService;

    static {
        // Retrofit rejects a base URL that does not end in "/", and that exception would surface
        // from this static initializer.
        baseUrl = StringUtils.getString(R.string.base_url);
        loggingInterceptor = new CaseDispatcher(27);
        rsaInterceptor = new c_2(1);
        signInterceptor = new c_2(2);
        HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor(new MemberMultiplexer(29));
        httpLogging.b = HttpLoggingInterceptor.Level.HEADERS;
        // This field holds the HttpLoggingInterceptor built above, whatever its name says.
        hybridCryptoInterceptor = httpLogging;
        // All four clients below start from baseClient, so it must be assigned before any of them
        // is built.
        baseClient = VpnBypassClient.createClient();
        v1Client = buildClientV1();
        v2Client = buildClientV2();
        v3Client = buildClientV3();
        rawClient = buildRawClient();
        GsonBuilder gsonBuilderHelper = new GsonBuilder();
        gsonBuilderHelper.j = false;
        gsonBuilderHelper.g = true;
        M6.i strategy = M6.i.e;
        Objects.requireNonNull(strategy);
        gsonBuilderHelper.k = strategy;
        // One Gson setup is shared by the user, file and upload services.
        gsonConverterFactory = GsonConverterFactory.create(gsonBuilderHelper.a());
        rxCallAdapterFactory = RxJava3CallAdapterFactory.create();
        apiService = createApiService();
        fileService = createFileService();
        downloadService = createDownloadService();
        uploadService = createUploadService();
    }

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
     * No converter factory is added, so only Retrofit's built-in body types such as ResponseBody
     * can be returned.
     */
    public static DownloadApi createDownloadService() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(v3Client)
                .addCallAdapterFactory(rxCallAdapterFactory)
                .build()
                .create(DownloadApi.class);
    }

    /**
     * Same values as V1 but without signInterceptor. It is used by the upload service.
     */
    public static OkHttpClient buildRawClient() {
        Logger2.log("buildClientRaw");
        OkHttpClient.Builder builder = baseClient.a();
        builder.b(15, TimeUnit.SECONDS);
        builder.d(15, TimeUnit.SECONDS);
        builder.e(15, TimeUnit.SECONDS);
        builder.a(rsaInterceptor);
        builder.a(hybridCryptoInterceptor);
        return new OkHttpClient(builder);
    }

    public static OkHttpClient buildClientV1() {
        Logger2.log("buildClientV1");
        OkHttpClient.Builder builder = baseClient.a();
        builder.b(15, TimeUnit.SECONDS);
        builder.d(15, TimeUnit.SECONDS);
        builder.e(15, TimeUnit.SECONDS);
        builder.a(rsaInterceptor);
        builder.a(hybridCryptoInterceptor);
        builder.a(signInterceptor);
        return new OkHttpClient(builder);
    }

    /**
     * Same as V1 except the second and third values are raised from 15 to 120.
     */
    public static OkHttpClient buildClientV2() {
        Logger2.log("buildClientV2");
        OkHttpClient.Builder builder = baseClient.a();
        builder.b(15, TimeUnit.SECONDS);
        builder.d(120, TimeUnit.SECONDS);
        builder.e(120, TimeUnit.SECONDS);
        builder.a(rsaInterceptor);
        builder.a(hybridCryptoInterceptor);
        builder.a(signInterceptor);
        return new OkHttpClient(builder);
    }

    /**
     * Unlike the others, this client adds only hybridCryptoInterceptor and leaves out
     * rsaInterceptor and signInterceptor.
     */
    public static OkHttpClient buildClientV3() {
        Logger2.log("buildClientV3");
        OkHttpClient.Builder builder = baseClient.a();
        builder.b(15, TimeUnit.SECONDS);
        builder.d(120, TimeUnit.SECONDS);
        builder.e(120, TimeUnit.SECONDS);
        builder.a(hybridCryptoInterceptor);
        return new OkHttpClient(builder);
    }
}
