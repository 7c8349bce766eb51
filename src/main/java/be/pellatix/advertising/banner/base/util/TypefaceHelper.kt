/*
 * Loads a typeface by name and hands it to a callback. It first tries the app's bundled "fonts"
 * asset folder and otherwise sends a downloadable-font request to the Google Play services font
 * provider. Asset fonts are delivered synchronously on the calling thread. Provider requests are
 * processed on one shared background thread, and a failed request is only logged, so the callback
 * never runs.
 */
package be.pellatix.advertising.banner.base.util

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import be.pellatix.advertising.banner.base.R

/**
 * Helper class for requesting bundled asset fonts and Google Downloadable Fonts.
 */
object TypefaceHelper {
    /**
     * The thread is started on first use, then reused by every request and never quit.
     */
    val fontThreadHandler by lazy {
        val handlerThread = HandlerThread("fonts")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    fun requestTypeface(context: Context, name: String?, onTypefaceLoaded: (Typeface) -> Unit) {
        name ?: return

        // The name must match an asset file name exactly, extension included. list can return
        // null.
        val fontAssets = context.assets.list("fonts")

        if (fontAssets != null && fontAssets.contains(name)) {
            Typeface.createFromAsset(context.assets, "fonts/$name").also {
                onTypefaceLoaded(it)
            }
        } else {
            FontsContractCompat.requestFont(
                context,
                FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    "name=$name",
                    CERTIFICATES
                ),
                object : FontsContractCompat.FontRequestCallback() {
                    override fun onTypefaceRetrieved(typeface: Typeface) {
                        onTypefaceLoaded(typeface)
                    }

                    // The reason is a FontRequestCallback failure code.
                    override fun onTypefaceRequestFailed(reason: Int) {
                        Log.e("TypefaceHelper", "Typeface Request Failed: $reason")
                    }
                },
                fontThreadHandler
            )
        }
    }

    /**
     * These certificates are used to verify the font provider's identity.
     */
    private val CERTIFICATES = R.array.com_google_android_gms_fonts_certs

}
