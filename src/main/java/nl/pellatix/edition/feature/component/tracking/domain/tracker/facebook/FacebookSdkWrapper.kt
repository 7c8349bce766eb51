/*
 * Wraps the Facebook SDK so that the app name and id are set at construction, initialization runs
 * once in the background, and every later call waits for it. The lazy initJob starts
 * initialization on first use. getLogger, onceInitialized and logEvent all await that same
 * Deferred, so the SDK is initialized only once. The constructor's consent flag is applied when
 * initialization completes. The public setters and logEvent block the caller until then.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.pellatix.edition.foundation.coroutines.Coroutines
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FacebookSdkWrapper(
    private val context: Context,
    facebookAppName: String,
    facebookAppId: String,
    private val isMarketingConsentGiven: Boolean
) {

  /**
   * Runs before initJob can be touched, because the lazy block only executes on first access, so
   * the SDK always sees the name and id before sdkInitialize.
   */
  init {
    logd("FacebookSdk.setApplicationName: $facebookAppName")
    FacebookSdk.setApplicationName(facebookAppName)

    logd("FacebookSdk.setApplicationId: $facebookAppId")
    FacebookSdk.setApplicationId(facebookAppId)
  }

  /**
   * runBlocking returns as soon as async has started, not when the SDK is ready. The default
   * synchronized lazy gives concurrent first callers one shared Deferred.
   */
  private val initJob: Deferred<AppEventsLogger> by lazy {
    runBlocking {
      initializeAsync()
    }
  }

  suspend fun getLogger() = run {
    logd("await logger")
    initJob.await().also {
      logd("await logger done")
    }
  }

  private fun initializeAsync() =
      CoroutineScope(Coroutines.Default).async {
        // Bridges the SDK callback into the coroutine. An exception thrown by sdkInitialize fails
        // the Deferred, so every later await rethrows it.
        suspendCancellableCoroutine<AppEventsLogger> { continuation ->
          try {
            logd("sdkInitialize()")
            FacebookSdk.sdkInitialize(context, object : FacebookSdk.InitializeCallback {
              override fun onInitialized() {

                logd("fullyInitialize()")
                FacebookSdk.fullyInitialize()

                logd("setAutoLogAppEventsEnabled($isMarketingConsentGiven)")
                FacebookSdk.setAutoLogAppEventsEnabled(isMarketingConsentGiven)

                logd("setAdvertiserIDCollectionEnabled($isMarketingConsentGiven)")
                FacebookSdk.setAdvertiserIDCollectionEnabled(isMarketingConsentGiven)

                logd("AppEventsLogger.newLogger()")
                val logger = AppEventsLogger.newLogger(context)

                continuation.resume(logger)
              }

            })
          } catch (e: Exception) {
            continuation.resumeWithException(e)
          }
        }
      }

  private suspend fun onceInitialized(function: () -> Unit) {
    run {
      logd("await")
      initJob.await()
      logd("onceInitialized -> running lambda")
      try {
        function()
      } catch (e: Exception) {
        // Only failures of the lambda are logged and swallowed; a failed initJob.await() still
        // propagates to the caller.
        Log.e("FacebookTracker", e.message, e)
      }
    }
  }

  fun setAutoLogAppEventsEnabled(enabled: Boolean) {
    runBlocking {
      onceInitialized {
        // Reads the current flag first, so the setter is called only on an actual change, for
        // example false to true.
        if (FacebookSdk.getAutoLogAppEventsEnabled() != enabled) {
          logd("setAutoLogAppEventsEnabled($enabled)")
          FacebookSdk.setAutoLogAppEventsEnabled(enabled)
        }
      }
    }
  }

  fun setAdvertiserIdCollectionEnabled(enabled: Boolean) {
    runBlocking {
      onceInitialized {
        if (FacebookSdk.getAdvertiserIDCollectionEnabled() != enabled) {
          logd("setAdvertiserIDCollectionEnabled($enabled)")
          FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
        }
      }
    }
  }

  fun logEvent(key: String?, bundle: Bundle) =
      runBlocking {
        getLogger().also {
          logd("getLogger().logEvent($key, $bundle)")
          it.logEvent(key, bundle)
        }
      }


  /**
   * A no-op, so the message strings built at each call site are discarded.
   */
  private fun logd(message: String, throwable: Throwable? = null) {
    // Debug logging is disabled.
  }

  companion object
}
