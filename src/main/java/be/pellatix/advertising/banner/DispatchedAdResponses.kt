package be.pellatix.advertising.banner

import be.pellatix.advertising.banner.base.AdResponse
import kotlin.collections.ArrayDeque

/**
 * Maps all responses from ad requests to a provider.
 *
 * @param responses received responses per dispatched ad.
 */
data class DispatchedAdResponses(val responses: Map<DispatchedAd, ArrayDeque<AdResponse>> = mapOf()) {

    /**
     * @return true if events have already been added by the providers. Otherwise false.
     */
    fun canProcess() = responses.isNotEmpty()

    /**
     * @return true if any provider responded with an ad-free response, otherwise false.
     */
    fun isAdFree() = responses.values.any(ArrayDeque<AdResponse>::isAdFree)

    /**
     * @return true if all providers responded with a failure response, otherwise false.
     */
    fun isFailed() = responses.values.all(ArrayDeque<AdResponse>::hasFailure)

    /**
     * @return true if the main provider received at least one load event, otherwise false.
     */
    fun isMainProviderLoaded(): Boolean = mainProvider?.let { responses[it]?.hasLoaded() } ?: false

    /**
     * @return true if the main provider responded with one failure event, otherwise false.
     */
    fun isMainProviderFailed(): Boolean = mainProvider?.let {
        // Elvis binds tighter than &&, so this reads (non-empty) && (has a failure). A missing or
        // empty queue gives false, and a single failure anywhere in the queue counts. Priority
        // checks for a loaded main provider first, so a failure after a load never gets here.
        responses[it]?.isNotEmpty() ?: false && responses[it]?.hasFailure() ?: false
    } ?: false

    /**
     * @return the main provider if it exists.
     */
    val mainProvider get() = responses.keys.firstOrNull { it.provider.main }

    /**
     * Find the best ad provider based on the dispatched responses and priority.
     * - Filter providers which received an [AdResponse.Event.AdLoaded] event.
     * - Return the provider with the lowest priority value.
     * @return the best suited alternative provider.
     */
    val alternativeProvider get() = responses
        .filterNot { it.key.provider.main }
        .filter { (_, responses) -> responses.hasLoaded() }
        .entries
        .minByOrNull { it.key.provider.priority }
        ?.key

    /**
     * Take the alternative provider with the lowest priority value among those without a failure,
     * and return it only if it has loaded.
     * @return the best suited alternative provider.
     */
    val alternativeProviderWithPriority get() = responses
        .filterNot { it.key.provider.main }
        .filterNot { (_, event) -> event.hasFailure() }
        .entries
        .minByOrNull { it.key.provider.priority }
        ?.takeIf { it.value.hasLoaded() }
        ?.key
}
