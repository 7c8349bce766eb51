/*
 * Loads a banner ad by requesting the main AdConfig and each of its alternative configs
 * concurrently, then lets a state manager pick one outcome. requestAdView builds a provider list
 * ordered by priority and starts one async task per provider. Each task checks the feature flag
 * for its technology, waits for SDK initialisation, loads a view through the matching manager, and
 * registers the view and its own listener with the state manager. Once every task finishes, the
 * result of waitForAd decides which view is returned and which responses are replayed to the
 * caller's listeners.
 */
package be.pellatix.advertising.banner

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.coroutine.ScopeProvider
import be.pellatix.advertising.banner.base.model.ConditionValueProvider
import be.pellatix.advertising.banner.base.performance.PerformanceEvent
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.base.util.ChangeAwareInstance
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.SDKsInitializer
import be.pellatix.advertising.banner.dfp.DfpAdvertisingManager
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.DisabledAdConfig
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.optout.OptOutAdConfig
import be.pellatix.advertising.banner.xandr.XandrAdvertisingManager
import be.pellatix.advertising.optout.OptOutAdvertisingManager
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A manager passed as null gives a null view for configs of its technology; only the disabled
 * manager is required.
 */
class AdDispatcher internal constructor(
    private val xandrAdvertisingManager: XandrAdvertisingManager?,
    private val optOutAdvertisingManager: OptOutAdvertisingManager?,
    private val dfpAdvertisingManager: DfpAdvertisingManager?,
    private val disabledAdvertisingManager: DisabledAdvertisingManager,
    private val scopeProvider: ScopeProvider,
    private val adStrategyFactory: AdStrategy.Factory,
    private val stateManagerFactory: AdDispatcherStateManager.Factory,
    private val listenerFactory: AdDispatcherResponseListener.Factory,
) {
    /**
     * Returns the chosen View, or null. The caller's listener gets AdLoading at once, but the
     * later events it receives come only from the provider that is selected.
     */
    suspend fun requestAdView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        adConfig: AdConfig,
        adResponseListener: AdResponseListener,
        adUnitId: String?,
        adContainerListener: AdResponseListener,
        sdkInitializer: SDKsInitializer,
        performanceTracker: ChangeAwareInstance<*, out PerformanceTracker?>,
        featureFlags: ChangeAwareInstance<*, out FeatureFlags?>,
        conditionValueProvider: () -> ConditionValueProvider,
        updateDebugInfoProvider: (view: View?, adConfig: AdConfig) -> Unit,
    ) = coroutineScope {
        performanceTracker.get()?.track(
            PerformanceEvent.AdPerformanceEvent.AdDidStartLoading(adUnitId)
        )

        adResponseListener.onAdResponse(AdResponse.Event.AdLoading)

        // The state manager lives in the scope tied to lifecycleOwner and gets the strategy built
        // from the config's alternativeConfigStrategy, which it uses when deciding among
        // dispatched ads.
        val adDispatcherStateManager = stateManagerFactory.create(
            scopeProvider.provideScope(lifecycleOwner),
            adStrategyFactory.create(adConfig.alternativeConfigStrategy)
        )

        val tasks = determineProviders(adConfig)
            .map { adProvider ->
                async {
                    // Each provider gets its own listener, so its responses are collected
                    // separately and can be replayed later if it wins.
                    val listener = listenerFactory.create()
                    // Bridges the callback-based initialisation listener into a suspension. Every
                    // path resumes once: with null for a disabled technology or a failed
                    // initialisation, otherwise with the loaded view. If the callback never fires,
                    // this task and the awaitAll below never complete.
                    val view = suspendCancellableCoroutine<View?> { cont ->
                        if (!isTechnologyEnabled(featureFlags.get(), adProvider.config)) {
                            listener.onAdResponse(AdResponse.Failure.TechnologyDisabled)
                            cont.resume(null)
                            return@suspendCancellableCoroutine
                        }

                        sdkInitializer.addTechnologyIsInitialisedListener(
                            config = adProvider.config,
                            lifecycleOwner = lifecycleOwner,
                            callback = { isTechnologyInitialized ->
                                if (!isTechnologyInitialized) {
                                    listener.onAdResponse(AdResponse.Failure.TechnologyIsNotInitialized)
                                    cont.resume(null)
                                    return@addTechnologyIsInitialisedListener
                                }
                                if (adProvider.config is AdConfig.Xandr) {
                                    // conditionValueProvider is a function, so a fresh provider is
                                    // built and handed to the Xandr manager just before each Xandr
                                    // load.
                                    xandrAdvertisingManager?.setConditionValueProvider(conditionValueProvider())
                                }

                                val adView = requestAdFromProviderConfig(
                                    context = context,
                                    lifecycleOwner = lifecycleOwner,
                                    adConfig = adProvider.config,
                                    listener = listener,
                                    adUnitId = adUnitId
                                )

                                if (adProvider.main) {
                                    // Only the main provider updates debug info at load time; the
                                    // winning provider updates it again after selection.
                                    updateDebugInfoProvider.invoke(adView, adProvider.config)
                                }

                                cont.resume(adView)
                            }
                        )
                    }
                    // Registration happens even when the view is null, so a failed provider is
                    // still recorded along with its listener's responses.
                    adDispatcherStateManager.addDispatchedAd(adProvider, view, listener)
                }
            }

        // Waits for every provider, so a slow alternative delays the result even when the main
        // config has already loaded.
        tasks.awaitAll()

        // runCatching turns any exception from waitForAd into null, which reaches the else branch
        // and returns null without notifying either listener.
        when (val result = runCatching { adDispatcherStateManager.waitForAd() }.getOrNull()) {
            is AdStrategyResult.Success -> {
                val dispatchedAd = result.dispatchedAd
                updateDebugInfoProvider.invoke(dispatchedAd.view, dispatchedAd.provider.config)
                // Both listeners are attached so they receive later events from the winning ad.
                // The responses it already collected are then replayed, since they were emitted
                // before these listeners were attached.
                dispatchedAd.listener.addListener(adContainerListener)
                dispatchedAd.listener.addListener(adResponseListener)
                // Process the existing events
                processAdResponses(
                    adResponses = dispatchedAd.listener.response.value,
                    adResponseListener,
                    adContainerListener
                )
                dispatchedAd.view
            }
            is AdStrategyResult.Failure -> {
                // Only the strategy's error is delivered, to adResponseListener first and then to
                // adContainerListener.
                processAdResponses(listOf(result.error), adResponseListener, adContainerListener)
                null
            }
            is AdStrategyResult.AdFree -> {
                processAdResponses(
                    listOf(AdResponse.Event.AdFree),
                    adResponseListener,
                    adContainerListener
                )
                null
            }
            else -> null
        }
    }

    /**
     * Iterates listener by listener: for responses A and B with listeners L1 and L2, L1 receives A
     * then B, and only then does L2 receive A then B.
     */
    private fun processAdResponses(
        adResponses: List<AdResponse>,
        vararg adResponseListeners: AdResponseListener
    ) {
        adResponseListeners.forEach { adResponseListener ->
            adResponses.forEach {
                adResponseListener.onAdResponse(it)
            }
        }
    }

    /**
     * The main config gets priority 1 and alternative i gets i + 2. For example, two alternatives
     * give priorities 1, 2 and 3. With no alternatives, only the main provider is returned. Each
     * alternative is cast to AdConfig, so an element of another type throws ClassCastException.
     */
    private fun determineProviders(adConfig: AdConfig): List<AdProvider> {
        val providers = mutableListOf(
            AdProvider(
                main = true,
                priority = 1,
                config = adConfig
            )
        )
        adConfig.alternativeConfigs?.let { configs ->
            configs.forEachIndexed { index, config ->
                providers.add(AdProvider(priority = index + 2, config = config as AdConfig))
            }
        }
        // The priorities already rise with insertion order, so sorting keeps the main config
        // first.
        return providers.sortedBy { it.priority }
    }

    private fun requestAdFromProviderConfig(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        adConfig: AdConfig,
        listener: AdResponseListener,
        adUnitId: String?
    ): View? {
        // Each branch converts the config to its model type with a cast that must match the
        // branch. When the manager for a technology is null, the branch yields null and nothing is
        // sent to the listener.
        return when (adConfig) {
            is AdConfig.Disabled -> disabledAdvertisingManager.load(
                context,
                lifecycleOwner,
                adConfig.toAdConfigModel() as DisabledAdConfig,
                listener,
                adUnitId
            )
            is AdConfig.Dfp -> dfpAdvertisingManager?.load(
                context,
                lifecycleOwner,
                adConfig.toAdConfigModel() as DfpAdConfig,
                listener,
                adUnitId
            )
            is AdConfig.Xandr -> xandrAdvertisingManager?.load(
                context,
                lifecycleOwner,
                adConfig.toAdConfigModel() as XandrAdConfig,
                listener,
                adUnitId
            )
            is AdConfig.OptOut -> optOutAdvertisingManager?.load(
                context,
                lifecycleOwner,
                adConfig.toAdConfigModel() as OptOutAdConfig,
                listener,
                adUnitId
            )
        }
    }

    private fun isTechnologyEnabled(
        featureFlags: FeatureFlags?,
        adConfig: AdConfig
    ): Boolean {
        // Disabled configs always pass. Every other technology needs its flag to be exactly true,
        // so a null FeatureFlags rejects them and the task reports TechnologyDisabled.
        return when (adConfig) {
            is AdConfig.Disabled -> true
            is AdConfig.Dfp -> featureFlags?.dfpEnabled == true
            is AdConfig.Xandr -> featureFlags?.xandrEnabled == true
            is AdConfig.OptOut -> featureFlags?.optOutEnabled == true
        }
    }

    /**
     * main defaults to false, and determineProviders sets it to true only for the caller's own
     * config.
     */
    data class AdProvider(
        val main: Boolean = false,
        val priority: Int,
        val config: AdConfig
    )

    /**
     * Because the constructor is internal, code outside the module creates instances here. Every
     * collaborator except the managers defaults to its companion Factory or object instance.
     */
    companion object Factory {
        fun create(
            xandrAdvertisingManager: XandrAdvertisingManager?,
            optOutAdvertisingManager: OptOutAdvertisingManager?,
            dfpAdvertisingManager: DfpAdvertisingManager?,
            disabledAdvertisingManager: DisabledAdvertisingManager,
            scopeProvider: ScopeProvider = ScopeProvider,
            adStrategyFactory: AdStrategy.Factory = AdStrategy.Factory,
            stateManagerFactory: AdDispatcherStateManager.Factory = AdDispatcherStateManager.Factory,
            listenerFactory: AdDispatcherResponseListener.Factory = AdDispatcherResponseListener.Factory,
        ) = AdDispatcher(
            xandrAdvertisingManager,
            optOutAdvertisingManager,
            dfpAdvertisingManager,
            disabledAdvertisingManager,
            scopeProvider,
            adStrategyFactory,
            stateManagerFactory,
            listenerFactory,
        )
    }
}
