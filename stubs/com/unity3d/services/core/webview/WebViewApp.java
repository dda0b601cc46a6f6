// Stand-in for the Unity ads SDK (an ad service, not rebuilt): owns the WebView of the web app.
package com.unity3d.services.core.webview;

import android.os.ConditionVariable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.Utils;
import com.unity3d.services.core.configuration.Configuration;

public class WebViewApp {
    public static final ConditionVariable conditionVariable = new ConditionVariable();
    /** The published app. */
    public static WebViewApp currentApp;
    public final WebView webView;

    public WebViewApp(Configuration configuration, boolean unused, Object extra) {
        if (configuration == null || TextUtils.isEmpty(configuration.getWebViewUrl())) {
            throw new IllegalArgumentException("Configuration has no web view URL");
        }
        webView = new WebView(Utils.getApp());
    }
}
