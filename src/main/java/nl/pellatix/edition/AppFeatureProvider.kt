/*
 * Decides the app feature once from the device_type string resource and caches it: "TABLET" gives
 * Edition, and "PHONE" or any other value gives Live.
 */
package nl.pellatix.edition

import android.content.Context

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.common.AppFeature

class AppFeatureProvider {

    companion object {
        private var instance: AppFeature? = null

        /**
         * Synchronized, so concurrent first calls create only one value; later calls return the
         * cache and ignore the passed context.
         */
        @Synchronized
        fun getInstance(context: Context): AppFeature {
            if (instance == null) {
                instance = when (AndroidResourceProvider.getInstance(context).getString(R.string.device_type)) {
                    "TABLET" -> AppFeature.Edition
                    "PHONE" -> AppFeature.Live
                    else -> AppFeature.Live
                }
            }
            // This cannot be null here, because the branch above assigns it inside the same
            // synchronized call.
            return instance!!
        }
    }
}
