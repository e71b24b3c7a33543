/*
 * Robolectric tests that send real requests through ApiClient.apiService to the local
 * BackendServer and check what reaches a ResultCallback through AdCallbackAdapter.subscribeAsync.
 * The call helper drives the main looper until either callback fires and records the outcome in
 * the shared success field, so each assertion on success must follow the call it checks. Cases
 * cover the app-init reply parsed into HttpBeanAppInit, a plain reply when the RSA feature is off,
 * and the error code each failing reply or a stopped server produces.
 */
package app.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.AppConfig;

import backend.BackendServer;
import backend.Reply;

import com.google.gson.Gson;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanAppInit;

import io.reactivex.rxjava3.core.Observable;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The app's client (ApiClient, RequestInterceptor, ResponseObserver) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {
    /**
     * Overwritten by whichever callback fires last; each test reads it right after its own call.
     */
    private boolean success;

    @Before
    public void setUp() {
        BackendServer.start();
    }

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 10 ms each round (about 10 s at
     * most), so callbacks posted to the looper can run; returns null if neither callback fired.
     */
    private HttpBean call(Observable<Response<HttpBean>> request) throws InterruptedException {
        HttpBean[] out = new HttpBean[1];
        AdCallbackAdapter.getInstance().subscribeAsync(request, new ResultCallback() {
            @Override
            public void onFailure(HttpBean error) {
                success = false;
                out[0] = error;
            }

            @Override
            public void onSuccess(HttpBean response) {
                success = true;
                out[0] = response;
            }
        });
        for (int i = 0; i < 1000 && out[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return out[0];
    }

    /** member/info answered by the given reply. */
    private HttpBean memberInfo(Reply reply) throws InterruptedException {
        // The reply is registered for the member-info path before each request goes out.
        BackendServer.register("us/V2/member/info", c -> reply);
        return call(ApiClient.apiService.getMemberInfo());
    }

    @Test
    public void appInitComesBackDecrypted() throws Exception {
        HttpBean bean = call(ApiClient.apiService.initApp());
        assertTrue(success);
        HttpBeanAppInit init = new Gson().fromJson(bean.getDataJson(), HttpBeanAppInit.class);
        // The backend echoes the VersionCode header RequestInterceptor sent.
        assertEquals(AppConfig.versionCode, init.getAppUpdates().getVersionCode());
        assertEquals(Boolean.TRUE, init.getFeatures().get("RSA"));
    }

    @Test
    public void plainRequestWhenAppInitTurnsEncryptionOff() throws Exception {
        // The flag is removed in finally, so later tests see the feature map without this entry.
        AppConfig.features.put("RSA", false);
        try {
            HttpBean bean = call(ApiClient.apiService.getAppControl());
            assertTrue(success);
            assertFalse(bean.isRsaflag());
            assertTrue(bean.getDataJson().contains("\"name\":\"splash_ad\""));
        } finally {
            AppConfig.features.remove("RSA");
        }
    }

    @Test
    public void errorPathsGiveTheirCodes() throws Exception {
        // Codes as asserted: a 500 text reply gives 1003, an empty 204 gives 1002, a 200 JSON body
        // flagged rsaFlag with this data gives 1006, and no server at all gives 1004 through
        // onFailure.
        assertEquals("1003", memberInfo(Reply.raw(500, "text/plain", "down".getBytes(StandardCharsets.UTF_8))).getCode());
        assertEquals("1002", memberInfo(Reply.raw(204, null, new byte[0])).getCode());
        byte[] garbled = "{\"code\":\"0\",\"data\":\"bm90IHNlYWxlZA==\",\"rsaFlag\":true}".getBytes(StandardCharsets.UTF_8);
        assertEquals("1006", memberInfo(Reply.raw(200, "application/json", garbled)).getCode());
        BackendServer.stop();
        assertEquals("1004", call(ApiClient.apiService.getMemberInfo()).getCode());
        assertFalse(success);
    }
}
