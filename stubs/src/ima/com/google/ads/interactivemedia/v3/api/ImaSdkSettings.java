// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): the SDK settings (language, redirect limit).
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String language = "en";
    private int maxRedirects = 4;

    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public int getMaxRedirects() { return maxRedirects; }
    public void setMaxRedirects(int maxRedirects) { this.maxRedirects = maxRedirects; }
}
