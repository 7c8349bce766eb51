// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): why a view covers the ad.
package com.google.ads.interactivemedia.v3.api;

public enum FriendlyObstructionPurpose { VIDEO_CONTROLS }
