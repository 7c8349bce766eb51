/*
 * Bootstraps the app process: onCreate installs the RxJava global error handler, runs module setup
 * and push-token monitoring, then builds the React Native host and registers its instance manager.
 * After that it installs leak tooling, crash logging, a font, cache cleanup, the Dutch locale,
 * podcast flags, activity callbacks and remote config. The class is also the ReactApplication and
 * UserProfileApplication, handing out lazily created helpers. Undeliverable Rx errors are
 * unwrapped, then ignored, passed to the thread's uncaught handler, or logged through the
 * Tolbaaken logger set during onCreate.
 */
package nl.pellatix.edition

import android.app.Activity
import android.app.Application

import be.pellatix.advertising.userprofile.UserProfileApplication
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.podcast.PodcastConfig

import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.soloader.SoLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.squareup.leakcanary.LeakCanary

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

import java.io.IOException
import java.net.SocketException
import java.util.Locale

import nl.pellatix.edition.domain.push.NotificationTrackerHelper
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository
import nl.pellatix.edition.repositories.push.PushSettingMonitorRepository
import nl.pellatix.edition.ui.articledetail.ReactActivityTracker
import nl.pellatix.edition.ui.articledetail.ReactActivityTrackerImpl
import nl.pellatix.edition.util.TypefaceUtil
import nl.pellatix.edition.util.loggers.CrashlyticsLogger
import nl.pellatix.edition.util.remoteconfig.DynamicFeatureRepository

class MainApplication : Application(), ReactApplication, ReactActivityTracker,
    UserProfileApplication {

    /**
     * Order matters: the Rx handler is set first so errors raised during module setup reach it,
     * and in the analyzer process everything after the LeakCanary check is skipped.
     */
    override fun onCreate() {
        // Throwables that can't be delivered to a subscriber end up
        // in the global error handler instead
        RxJavaPlugins.setErrorHandler(::doHandleError)

        ModuleDependencyInjection.getInstance().setupModules(applicationContext)

        // Start push notification token monitoring
        PushSettingMonitorRepository.getInstance(this).startMonitoring()

        super.onCreate()

        SoLoader.init(this, false)

        // Reading reactInstanceManager forces the lazy mReactNativeHost, so the host and its
        // instance manager exist from here on; the registered lambda returns this same captured
        // manager every time.
        val reactNativeInstanceManager = mReactNativeHost.reactInstanceManager
        ClassFactoryHolder.add<ReactInstanceManager> { reactNativeInstanceManager }

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return
        }
        LeakCanary.install(this)

        // Automatically track opened/closed notifications.
        NotificationTrackerHelper.installAutoTrackingListener(this)

        // Enable Crashlytics collection
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // doHandleError logs only while this logger is set, so a general Rx error arriving before
        // this line is dropped silently.
        Tolbaaken.logger = CrashlyticsLogger()

        // Override the default serif font.
        typefaceUtil.overrideFont(applicationContext, "SERIF", "fonts/Roboto-Regular.ttf")

        // Clear out the expired cache
        TabletEditionContentRepository.getInstance(this).clearExpiredCache()

        // Set Dutch locale
        setDutchLocale()

        PodcastConfig.dismissMotionAnimation = false
        PodcastConfig.overwriteBackground = false

        registerActivityLifecycleCallbacks(
            ActivityLifecycleObserver(packageManager)
        )

        // Activate RemoteConfig
        DynamicFeatureRepository.getInstance().activate()
    }

    private fun doHandleError(ex: Throwable) {
        // Example: an UndeliverableException wrapping a SocketException unwraps to the
        // SocketException and hits the first check, so it is ignored; one with no cause stays as
        // is and is logged.
        val err = ex.unwrap()

        if (err is IOException || err is SocketException || err is InterruptedException) {
            // that's likely a cancellation exception
            return
        }
        if (err is NullPointerException || err is IllegalArgumentException) {
            // crash instead of swallowing the error
            err.handleUncaught()
            return
        }
        if (err is IllegalStateException) {
            // crash instead of swallowing the error
            err.handleUncaught()
            return
        }
        // General Rx Error
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Undeliverable exception received, not sure what to do", err, TolbaakenLogLevel.Error)
        }
    }

    private fun setDutchLocale() {
        // Force Dutch locale
        Locale("nl").let {
            Locale.setDefault(it)
            // Changes the base context's Configuration object in place, while Locale.setDefault
            // above changes the JVM-wide default used by formatting calls that pass no locale.
            baseContext.resources.configuration.setLocale(it)
        }
    }

    override val userProfileConfigs: List<UserProfileConfig>
        get() = userProfile.userProfileConfigs

    override fun resumedActivity(): Activity = reactActivityTracker.resumedActivity()

    private val userProfile: UserProfileApplicationImpl by lazy {
        UserProfileApplicationImpl(resources)
    }

    private val reactActivityTracker: ReactActivityTrackerImpl by lazy {
        ReactActivityTrackerImpl(this)
    }

    private val typefaceUtil: TypefaceUtil by lazy {
        TypefaceUtil(this)
    }

    override fun getReactNativeHost(): ReactNativeHost {
        return mReactNativeHost
    }

    /**
     * Uses the host held by ReactNativeHostRepository, so getReactNativeHost and the instance
     * manager taken in onCreate refer to the same host.
     */
    private val mReactNativeHost by lazy {
        ReactNativeHostRepository.getInstance(this).reactNativeHost
    }
}

private fun Throwable.handleUncaught() {
    // If the current thread reports no handler, the throwable goes nowhere and doHandleError still
    // returns normally.
    Thread.currentThread().uncaughtExceptionHandler?.run {
        uncaughtException(Thread.currentThread(), this@handleUncaught)
    }
}

private fun Throwable.unwrap() = if (this is UndeliverableException) {
    cause ?: this
} else {
    this
}
