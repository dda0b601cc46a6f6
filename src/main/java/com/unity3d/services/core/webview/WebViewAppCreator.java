/*
 * Builds the SDK's web app from a Configuration, loads the configured URL with the builder's query
 * string into its WebView, then publishes it as WebViewApp.currentApp; if construction throws, it
 * logs and opens WebViewApp.conditionVariable instead.
 */
package com.unity3d.services.core.webview;

import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.log.DeviceLog;

public final class WebViewAppCreator implements Runnable {
    public final Configuration configuration;

    public WebViewAppCreator(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void run() {
        WebViewApp webViewApp;
        try {
            webViewApp = new WebViewApp(this.configuration, true, null);
        } catch (Exception e) {
            DeviceLog.error("Couldn't construct WebViewApp");
            // open() releases any thread blocked on this shared condition variable; currentApp
            // stays unset on this path.
            WebViewApp.conditionVariable.open();
            return;
        }

        String webAppUrl = this.configuration.getWebViewUrl();
        WebViewUrlBuilder urlBuilder = new WebViewUrlBuilder(webAppUrl, this.configuration);
        webAppUrl = urlBuilder.getUrlWithQueryString();
        webViewApp.webView.loadUrl(webAppUrl);
        WebViewApp.currentApp = webViewApp;
    }
}
