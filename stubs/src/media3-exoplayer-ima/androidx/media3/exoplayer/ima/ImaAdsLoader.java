// Stand-in for media3's IMA extension (androidx.media3:media3-exoplayer-ima, not served): the ads loader that an
// AdsMediaSource asks for ad breaks. Like the IMA SDK stand-in it never loads an ad: each start reports an ad
// playback state with no ad groups, so the content plays on its own.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import java.io.IOException;

/**
 * Unlike media3's ImaAdsLoader, which asks the IMA SDK for ads, start at once reports an
 * AdPlaybackState with no ad groups, so no ad ever plays.
 */
@UnstableApi
public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {
        @Nullable private AdEvent.AdEventListener adEventListener;
        @Nullable private AdErrorEvent.AdErrorListener adErrorListener;
        private int vastLoadTimeoutMs = C.INDEX_UNSET;
        @Nullable private ImaSdkSettings imaSdkSettings;

        public Builder(Context context) {}

        public Builder setAdEventListener(AdEvent.AdEventListener listener) { adEventListener = listener; return this; }
        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener listener) { adErrorListener = listener; return this; }
        public Builder setVastLoadTimeoutMs(int timeoutMs) { vastLoadTimeoutMs = timeoutMs; return this; }
        public Builder setImaSdkSettings(ImaSdkSettings settings) { imaSdkSettings = settings; return this; }
        /**
         * build ignores every builder setting, unlike media3: the listeners, timeout and SDK
         * settings never reach the loader.
         */
        public ImaAdsLoader build() { return new ImaAdsLoader(); }
    }

    @Nullable private Player player;

    private ImaAdsLoader() {}

    @Nullable public Player getPlayer() { return player; }

    @Override public void setPlayer(@Nullable Player player) { this.player = player; }

    @Override public void release() { player = null; }

    @Override public void setSupportedContentTypes(int... contentTypes) {}

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, AdsLoader.EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override public void stop(AdsMediaSource adsMediaSource, AdsLoader.EventListener eventListener) {}

    @Override public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}
}
