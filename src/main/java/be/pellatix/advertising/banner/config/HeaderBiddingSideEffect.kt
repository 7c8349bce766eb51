package be.pellatix.advertising.banner.config

import android.content.Context

/**
 * Warms up a header-bidding SDK from the init config.
 */
internal interface HeaderBiddingSideEffect {
    fun execute(context: Context, headerBidding: InitConfig.HeaderBidding)
}
