// Stand-in for ExoPlayer's Cronet extension (com.google.android.exoplayer:extension-cronet, not served): every data
// source comes from the fallback factory, as the real factory does when no Cronet engine is available.
package com.google.android.exoplayer2.ext.cronet;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.util.Map;
import java.util.concurrent.Executor;

public final class CronetDataSourceFactory implements HttpDataSource.Factory {
    private final HttpDataSource.Factory fallbackFactory;

    public CronetDataSourceFactory(CronetEngineWrapper cronetEngineWrapper, Executor executor,
            @Nullable Object contentTypePredicate, @Nullable TransferListener transferListener,
            HttpDataSource.Factory fallbackFactory) {
        this.fallbackFactory = fallbackFactory;
    }

    @Override
    public HttpDataSource createDataSource() {
        return fallbackFactory.createDataSource();
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
        fallbackFactory.setDefaultRequestProperties(defaultRequestProperties);
        return this;
    }
}
