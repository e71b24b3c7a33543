/*
 * Checks that the base_url string resource, read through a plain Application, is the loopback
 * address the test server listens on.
 */
package com.torroro.rag;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void backendSettingPointsAtThisMachine() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("http://127.0.0.1:18080/", app.getString(R.string.base_url));
    }
}
