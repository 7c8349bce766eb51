// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls, not served): only the exception the
// old core player (amalia/core/player/exo/ExoPlayerWrapper) checks for. Without the HLS module nothing throws it.
package androidx.media3.exoplayer.hls;

import java.io.IOException;

public final class SampleQueueMappingException extends IOException {

    public SampleQueueMappingException(String mimeType) {
        super("Unable to bind a sample queue to TrackGroup with MIME type " + mimeType + ".");
    }
}
