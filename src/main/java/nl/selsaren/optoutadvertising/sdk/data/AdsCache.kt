package nl.selsaren.optoutadvertising.sdk.data

import java.util.Collections
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.network.AdRequestDto
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.network.AdsApi
import nl.selsaren.optoutadvertising.sdk.repository.AdRequestParameters
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Batches requests: the first caller for a registered slot fetches all registered slots at once,
 * and other callers wait on a per-slot deferred.
 */
class AdsCache {
	// an AdSlot can only be searched via the string name, all other properties are ignored
	private var registeredAdSlots: Map<String, AdSlot> = emptyMap()
	private val registrationLock = Any()

	// these responses should be cleared as soon as they are requested
	private val adsResponse = Collections.synchronizedMap(mutableMapOf<String, AdResponse>())
	private val adSlotsAwaitingResponseCallback = Collections.synchronizedMap(mutableMapOf<String, CompletableDeferred<AdResponse?>>())
	private val allAdSlots = Collections.synchronizedMap(mutableMapOf<String, AdSlot>())

	fun addAdSlot(adSlot: AdSlot): AdSlot {
		allAdSlots[adSlot.adSlot] = adSlot
		return adSlot
	}

	fun registerAdSlots(slots: Collection<AdSlot>) {
		synchronized(registrationLock) {
			registeredAdSlots = slots.associateBy { it.adSlot }
		}
	}

	/**
	 * Throws if the slot was never added through addAdSlot.
	 */
	fun getAdSlot(adSlot: String): AdSlot = allAdSlots[adSlot]!!

	fun adSlotExists(adSlot: String): Boolean =
		allAdSlots.containsKey(adSlot)

	/**
	 * The response is removed on read, so a second call for the same slot returns null.
	 */
	fun getCachedAdResponse(adSlot: AdSlot): AdResponse? = adsResponse.remove(adSlot.adSlot)?.also {
		synchronized(registrationLock) {
			registeredAdSlots = registeredAdSlots.filter { it.key != adSlot.adSlot }
		}
	}

	fun updateCachedResponses(responses: Map<String, AdResponse>) =
		responses.let(adsResponse::putAll)

	suspend fun awaitingAdResponse(adSlot: AdSlot, adsapi: AdsApi, requestParameters: AdRequestParameters, coroutineScope: CoroutineScope) =
		coroutineScope.async {
			val currentSlots: Map<String, AdSlot>?
			val adSlotCallbacks: Map<String, CompletableDeferred<AdResponse?>>?
			val currentAdSlotCallback: CompletableDeferred<AdResponse?>?

			synchronized(registrationLock) {
				// Only one caller takes the batch, because registration is cleared below inside
				// the same lock.
				if (registeredAdSlots.containsKey(adSlot.adSlot)) {
					// save these for later
					currentSlots = registeredAdSlots.toMap().also {
						it.map { (k, v) ->
							// Create pairs with another Deferred object for each slot
							adSlotsAwaitingResponseCallback[k] = CompletableDeferred()
							Pair(k, allAdSlots[v.adSlot])
						}
					}
					adSlotCallbacks = adSlotsAwaitingResponseCallback.toMap()

					// clear the set so the registration for the above slots stops
					registeredAdSlots = mapOf()
				} else {
					currentSlots = null
					adSlotCallbacks = null
				}
				// Removed under the lock so each deferred is claimed by at most one waiter.
				currentAdSlotCallback = adSlotsAwaitingResponseCallback.remove(adSlot.adSlot)
			}


			if (currentSlots?.isNotEmpty() == true) {
				// Set all the awaiting Deferred.complete(response)
				val request = buildRequest(
					currentSlots.values,
					requestParameters
				)

				// Responses are keyed by the slot they fill, as each slot is looked up by name; a slot
				// the server left unfilled, or every slot of a failed request, completes with null.
				val answers = runCatching { adsapi.getAds(request) }
					.onFailure { currentSlots.keys.forEach { adSlotCallbacks!![it]!!.complete(null) } }.getOrThrow()
				answers.associateBy({ it.adSlot }, { it }).apply(::updateCachedResponses).let { response ->
					currentSlots.map { (k, v) ->
						adSlotCallbacks!![k]!!.apply {
							if (response.containsKey(k)) {
								complete(response[k])
							} else {
								complete(null)
							}
						}
					}
				}

				adSlotsAwaitingResponseCallback.remove(adSlot.adSlot)

				return@async getCachedAdResponse(adSlot)
			}

			currentAdSlotCallback?.run {
				// The batch caller puts responses in the cache before completing the deferred, so
				// the cache is filled by the time this wakes.
				await() // Wait until the batch request containing this slot has completed
				return@async getCachedAdResponse(adSlot)
			}

			if (adsResponse.containsKey(adSlot.adSlot)) {
				getCachedAdResponse(adSlot)
			} else {
				val request = buildRequest(
					listOf(allAdSlots[adSlot.adSlot]!!),
					requestParameters
				)

				// A response fetched on its own is returned directly and never cached.
				return@async adsapi.getAds(request).firstOrNull { it.adSlot == adSlot.adSlot }
			}
		}

	suspend fun getAdResponse(adSlot: AdSlot, adsapi: AdsApi, req: AdRequestParameters, coroutineScope: CoroutineScope) =
		awaitingAdResponse(adSlot, adsapi, req, coroutineScope).await()

	fun buildRequest(adSlots: Collection<AdSlot>, parameters: AdRequestParameters): AdRequestDto =
		AdRequestDto(
			OptOutAdvertising.publisherId,
			parameters.isGdprRequired,
			parameters.tcfString,
			adSlots,
			parameters.location,
			parameters.deviceInfo.advertisingId,
			parameters.deviceInfo.deviceType,
			parameters.deviceInfo.os,
			parameters.deviceInfo.osVersion,
			parameters.deviceInfo.sdkVersion,
			parameters.rejections
		)
}
