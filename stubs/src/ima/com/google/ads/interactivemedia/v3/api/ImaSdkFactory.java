// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): the factory of settings, display containers, loaders, requests and obstructions.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() { return INSTANCE; }

    public static AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        AdDisplayContainer displayContainer = new AdDisplayContainer();
        displayContainer.setAdContainer(container);
        displayContainer.setPlayer(player);
        return displayContainer;
    }

    public AdDisplayContainer createAdDisplayContainer() { return new AdDisplayContainer(); }

    public ImaSdkSettings createImaSdkSettings() { return new ImaSdkSettings(); }

    /** Starts the SDK with its settings; the stand-in has nothing to start. */
    public void initialize(Context context, ImaSdkSettings settings) { }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        return new AdsLoader();
    }

    public AdsRenderingSettings createAdsRenderingSettings() { return new AdsRenderingSettings(); }

    public AdsRequest createAdsRequest() { return new AdsRequest(); }

    public FriendlyObstruction createFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        return new FriendlyObstruction(view, purpose, reason);
    }
}
