// Stand-in for the Unity ads SDK (an ad service, not rebuilt): the web app URL, taken as given.
package com.unity3d.services.core.webview;

import com.unity3d.services.core.configuration.Configuration;

public class WebViewUrlBuilder {
    private final String url;

    public WebViewUrlBuilder(String baseUrl, Configuration configuration) {
        url = baseUrl;
    }

    public String getUrlWithQueryString() {
        return url;
    }
}
