/*
 * Initialises the ad SDKs one after another, first Xandr under a timeout, then OptOut, and records
 * each success flag in a map keyed by technology. Callers of addTechnologyIsInitialisedListener
 * get the stored flag at once when one exists. Otherwise their callback is queued until init
 * finishes, and init then invokes and clears the queue on the main dispatcher. A queued callback
 * is dropped if its lifecycle owner is destroyed first. Technologies outside the initialised set
 * are reported as ready straight away.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.AdTechnology
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.xandr.XandrSDKPreInitialisation
import be.pellatix.advertising.optout.OptOutSDKConfigurator
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SDKsInitializer(
    private val xandrSdkPreInitialisationFactory: XandrSDKPreInitialisation.Factory =
        XandrSDKPreInitialisation.Factory
) {

    /**
     * Has no entry for a technology until init has stored its outcome, which is what lets
     * isTechnologyInitialized return null for "not known yet".
     */
    private val initialisedTechnologies = mutableMapOf<AdTechnology, Boolean>()

    suspend fun init(context: Context, config: InitConfig, scope: CoroutineScope) {
        // Timeout in seconds, 5 when not configured
        val timeoutSeconds = config.technologyInitTimeout ?: 5
        // With no configured value the limit is 5 * 1000L = 5000 ms; the block yields a non-null
        // Unit on completion, while a timeout yields null and falls through to the run branch.
        withTimeoutOrNull(timeoutSeconds * 1000L) {
            initialisedTechnologies[AdTechnology.XANDR] = initializeXandr(context, config.xandr)
        } ?: run {
            initialisedTechnologies[AdTechnology.XANDR] = false
            warn("Xandr initialization timed out after $timeoutSeconds seconds")
        }

        // Runs only after Xandr has finished or timed out, so both flags are stored before any
        // queued callback is notified.
        initialisedTechnologies[AdTechnology.OPTOUT] = initializeOptOut(config.optout)

        synchronized(this) {
            // Callbacks run on the main dispatcher, and each receives true only when its
            // technology's stored flag is exactly true; a missing entry counts as false.
            scope.launch(Dispatchers.Main) {
                listeners.forEach { (technology, callback) ->
                    callback(initialisedTechnologies[technology] == true)
                }
                listeners.clear()
            }
        }
    }

    private suspend fun initializeXandr(context: Context, xandr: InitConfig.Xandr?): Boolean {
        if (xandr == null) {
            return false
        }

        val memberId = xandr.memberId

        // Suspends until the factory reports success; if the surrounding timeout fires first, this
        // coroutine is cancelled and the Xandr flag is set to false.
        return suspendCancellableCoroutine { continuation ->
            xandrSdkPreInitialisationFactory.create(memberId, context) { success ->
                continuation.resume(success)
            }
        }
    }

    private fun initializeOptOut(optout: InitConfig.OptOut?): Boolean {
        return try {
            // A null config or a blank publisherId throws IllegalArgumentException, which the
            // catch turns into false.
            require(!optout?.publisherId.isNullOrBlank()) { "OptOut publisherId is required" }
            OptOutSDKConfigurator.initialize(
                publisherId = optout!!.publisherId,
                lazyLoadingOffset = optout.lazyLoadingOffset,
                gpsEnabled = optout.gpsEnabled
            ).getOrThrow()
            true
        } catch (e: Exception) {
            warn("OptOut initialization failed: ${e.message ?: e.stackTraceToString()}")
            false
        }
    }

    // Callbacks waiting for initialisation; removed again when their lifecycle owner is destroyed.
    private val listeners = Collections.synchronizedList(mutableListOf<Pair<AdTechnology, (Boolean) -> Unit>>())

    fun addTechnologyIsInitialisedListener(
        config: AdConfig,
        lifecycleOwner: LifecycleOwner,
        callback: (initialised: Boolean) -> Unit
    ) {
        synchronized(this) {
            // A stored flag is delivered synchronously on the caller's thread without queueing.
            isTechnologyInitialized(config)?.let {
                callback(it)
            } ?: run {
                val technology = AdTechnology.fromAdConfig(config)

                // Technologies other than XANDR and OPTOUT are reported as initialised
                // immediately.
                if (!doesTechnologyRequireInitialization(technology)) {
                    callback(true)
                    return
                }

                val listenerPair = technology to callback
                listeners.add(listenerPair)

                // Removing the pair on destroy means init never calls back into a destroyed owner.
                lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        listeners.remove(listenerPair)
                    }
                })
            }
        }
    }

    fun isTechnologyInitialized(config: AdConfig): Boolean? {
        // Returns null while init has not yet stored an outcome for this technology.
        return AdTechnology.fromAdConfig(config).let { initialisedTechnologies[it] }
    }

    private fun doesTechnologyRequireInitialization(technology: AdTechnology): Boolean {
        return listOf(AdTechnology.XANDR, AdTechnology.OPTOUT).contains(technology)
    }

    companion object
}
