package com.unity3d.services.core.webview;

import com.unity3d.services.core.configuration.Configuration;

public final class b implements Runnable {
    public final Configuration a_4;

    public b(Configuration configuration) {
        this.a_4 = configuration;
    }

    @Override
    public void run() {
        WebViewApp webViewApp;
        try {
            webViewApp = new WebViewApp(this.a_4, true, null);
        } catch (Exception e) {
            com.unity3d.services.core.log.a.h("Couldn't construct WebViewApp");
            WebViewApp.f.open();
            return;
        }

        String webAppUrl = this.a_4.getWebViewUrl();
        WebViewUrlBuilder urlBuilder = new WebViewUrlBuilder(webAppUrl, this.a_4);
        webAppUrl = urlBuilder.getUrlWithQueryString();
        webViewApp.b.loadUrl(webAppUrl);
        // The instance is published only after its URL load has been issued; when construction
        // fails it is never published and nothing is loaded.
        WebViewApp.e = webViewApp;
    }
}
