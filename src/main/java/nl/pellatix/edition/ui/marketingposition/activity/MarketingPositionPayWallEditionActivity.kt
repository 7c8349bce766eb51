package nl.pellatix.edition.ui.marketingposition.activity

import dagger.hilt.android.AndroidEntryPoint

/**
 * The edition app's full-screen paywall (written from its caller, MarketingPositionPayWallActivity's
 * getPayWallActivityClass); it adds nothing to its base. A Hilt entry point, as the live one: the paywall fragment
 * it hosts is injected.
 */
@AndroidEntryPoint(MarketingPositionPayWallActivity::class)
class MarketingPositionPayWallEditionActivity : Hilt_MarketingPositionPayWallEditionActivity()
