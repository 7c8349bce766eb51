/*
 * Fans a header-bidding config out to registered side effects, by default just the Criteo SDK
 * initialisation.
 */
package be.pellatix.advertising.banner.config

import android.content.Context

internal class HeaderBiddingWarmUp(
    private val headerBiddingSideEffects: List<HeaderBiddingSideEffect> = listOf(
        CriteoHeaderBiddingSideEffect(),
    ),
) {

    fun enableHeaderBidding(
        applicationContext: Context,
        headerBidding: InitConfig.HeaderBidding?,
    ) {
        // A null config is a no-op; a Criteo config runs every side effect in list order with the
        // same context.
        headerBidding?.let { currentHeaderBidding ->
            when (currentHeaderBidding) {
                is InitConfig.HeaderBidding.Criteo -> headerBiddingSideEffects.forEach { sideEffect ->
                    sideEffect.execute(applicationContext, currentHeaderBidding)
                }
            }
        }
    }
}
