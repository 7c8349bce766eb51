/*
 * Builds an ExoPlayer MediaSource for a URI and hands it to a callback. The content type is
 * inferred from the last path segment. When that gives no known type, an OkHttp request runs on
 * the IO dispatcher and the final URL after redirects is checked the same way. The type then
 * selects a DASH, SmoothStreaming, HLS or progressive source, all reading through the given Cronet
 * factory. Failures other than coroutine cancellation surface as IllegalStateException.
 */
package com.pellatix.videoplayer

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cronet.CronetDataSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.util.Util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class MediaSourceFactory(private val factory: CronetDataSourceFactory, private val client: OkHttpClient) {

    /**
     * Blocks on a full request; when the client follows redirects, the response's request URL is
     * that of the last hop. The response is closed by use without reading the body.
     */
    private fun checkRedirect(uri: Uri): Uri {
        val request = Request.Builder()
            .url(uri.toString())
            .build()
        val response = client.newCall(request).execute()

        response.use {
            return Uri.parse(it.request.url.toString())
        }
    }

    @Throws(IllegalStateException::class)
    suspend fun buildMediaSource(
        uri: Uri,
        chunkless: Boolean,
        mediaSource: (source: MediaSource) -> Unit
    ) {
        // A URI with no path yields an empty segment, which infers as TYPE_OTHER and so goes
        // through the redirect check.
        val lastPathSegment = uri.lastPathSegment ?: ""
        var type = Util.inferContentType(lastPathSegment)

        if (type == C.TYPE_OTHER && lastPathSegment == "hls") {
            type = C.TYPE_HLS
        }

        if (type == C.TYPE_OTHER) {
            // No known extension in the path: follow redirects to find the final url
            try {
                // withContext returns checkRedirect's Uri and keeps the blocking network call off
                // the caller's dispatcher.
                withContext(Dispatchers.IO) {
                    checkRedirect(uri)
                }.let { result ->
                    result.lastPathSegment?.let {
                        // A redirect target without a path throws No path found, which the catch
                        // below rewraps as Unsupported url.
                        type = Util.inferContentType(it)
                        if (type == C.TYPE_OTHER && it == "hls") {
                            type = C.TYPE_HLS
                        }
                    } ?: throw IllegalStateException("No path found")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown unchanged so the coroutine still cancels instead of
                // being reported as an unsupported url.
                throw e
            } catch (e: Exception) {
                // Network errors and the missing-path case end here, with the original exception
                // kept as the cause.
                throw IllegalStateException("Unsupported url: $uri", e)
            }
        }

        // Each source is built from the original uri; the redirect result only decides the type.
        val createdMediaSource = when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(factory), factory)
                .createMediaSource(MediaItem.fromUri(uri))

            C.TYPE_SS -> SsMediaSource.Factory(DefaultSsChunkSource.Factory(factory), factory)
                .createMediaSource(MediaItem.fromUri(uri))

            C.TYPE_HLS -> {
                HlsMediaSource.Factory(factory).run {
                    // Only HLS takes the chunkless flag; it lets preparation use the playlist
                    // without loading media chunks.
                    setAllowChunklessPreparation(chunkless)
                    createMediaSource(MediaItem.fromUri(uri))
                }
            }

            // Example: a .mp4 URL infers as TYPE_OTHER, so it first triggers the redirect request,
            // still infers as TYPE_OTHER and is played as a progressive stream.
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
            }
            else -> {
                // Any other constant from inferContentType fails here.
                throw IllegalStateException("Unsupported type: $type")
            }
        }

        // The source reaches the caller only through the callback; the function itself returns
        // Unit.
        return mediaSource(createdMediaSource)
    }
}
