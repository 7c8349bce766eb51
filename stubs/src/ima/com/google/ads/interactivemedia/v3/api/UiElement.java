// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): the ad UI elements the SDK itself draws.
package com.google.ads.interactivemedia.v3.api;

public enum UiElement { }
