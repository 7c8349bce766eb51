/*
 * Constructing a Config builds the SDK's shared InitConfigHandler from its arguments and stores it
 * in the companion object, so creating one is what initialises the SDK. adManager is then read
 * lazily from that handler, which means no Config may be used for ads before one has been
 * constructed.
 */
package be.pellatix.advertising.banner

import android.app.Application
import android.content.Context

import be.pellatix.advertising.banner.base.ImageLoader
import be.pellatix.advertising.banner.base.annotation.InDocumentation
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.tracking.AdvertisingTrackingEvent
import be.pellatix.advertising.banner.config.Environment
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.config.InitialisationOption
import be.pellatix.advertising.banner.config.Platform

@InDocumentation
class Config(
    context: Context,
    platform: Platform,
    environment: Environment,
    apiKey: String,
    initialisationOptions: List<InitialisationOption>,
    imageLoader: ImageLoader? = null,
    sdkInitialized: (() -> Unit)? = null,
    trackingCallback: ((AdvertisingTrackingEvent) -> Unit)? = null,
    performanceCallback: ((PerformanceEvent) -> Unit)? = null
) {
    init {
        // The cast throws ClassCastException if the application context is not an Application
        // subclass.
        val application = context.applicationContext as Application
        initConfigHandler = InitConfigHandler(
            context = application,
            platform = platform,
            environment = environment,
            initialisationOptions = initialisationOptions,
            imageLoader = imageLoader,
            sdkInitialized = sdkInitialized,
            trackingListener = trackingCallback,
            performanceListener = performanceCallback
        )
    }

    companion object {
        lateinit var initConfigHandler: InitConfigHandler
        /**
         * Reading this before any Config exists throws UninitializedPropertyAccessException. After
         * the first read the value is fixed, so a later Config that replaces initConfigHandler
         * does not change adManager.
         */
        val adManager: AdManager by lazy { initConfigHandler.adManager }
    }
}
