/*
 * Runs WebViewAppCreator twice. With a URL configured, it expects that URL loaded into the
 * published app's WebView and the condition left closed. With a null URL, it expects nothing
 * published and WebViewApp's condition variable opened.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.WebViewAppCreator;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AdWebAppStartTest extends AppTestBase {

    /**
     * Both fields are static, so they are cleared after each test to keep one run's app and
     * condition from reaching the next.
     */
    @After
    public void resetStatics() {
        WebViewApp.currentApp = null;
        WebViewApp.conditionVariable.close();
    }

    @Test
    public void loadsAndPublishesOrOpensConditionOnFailure() {
        String url = "https://ads.example/webview/index.html";
        new WebViewAppCreator(new Configuration(url)).run();
        assertEquals(url, shadowOf(WebViewApp.currentApp.webView).getLastLoadedUrl());
        // mCondition is the condition variable's private flag, read by reflection because it has
        // no getter.
        assertFalse(ReflectionHelpers.<Boolean>getField(WebViewApp.conditionVariable, "mCondition"));
        // Cleared so the null check below can pass only if the second run publishes nothing.
        WebViewApp.currentApp = null;
        new WebViewAppCreator(new Configuration(null)).run();
        assertNull(WebViewApp.currentApp);
        assertTrue(ReflectionHelpers.<Boolean>getField(WebViewApp.conditionVariable, "mCondition"));
    }
}
