package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.webview.WebViewApp;
import com.unity3d.services.core.webview.b;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AdWebAppStartTest extends AppTestBase {

    @After
    public void resetStatics() {
        WebViewApp.e = null;
        WebViewApp.f.close();
    }

    @Test
    public void loadsAndPublishesOrOpensConditionOnFailure() {
        String url = "https://ads.example/webview/index.html";
        new b(new Configuration(url)).run();
        assertEquals(url, shadowOf(WebViewApp.e.b).getLastLoadedUrl());
        assertFalse(ReflectionHelpers.<Boolean>getField(WebViewApp.f, "mCondition"));
        WebViewApp.e = null;
        new b(new Configuration(null)).run();
        assertNull(WebViewApp.e);
        assertTrue(ReflectionHelpers.<Boolean>getField(WebViewApp.f, "mCondition"));
    }
}
