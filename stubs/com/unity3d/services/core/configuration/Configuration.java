// Stand-in for the Unity ads SDK (an ad service, not rebuilt): holds the web view URL.
package com.unity3d.services.core.configuration;

public class Configuration {
    private final String webViewUrl;

    public Configuration(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }
}
