package nl.pellatix.edition.ui.marketingposition.activity

/**
 * The edition app's full-screen paywall (written from its caller, MarketingPositionPayWallActivity's
 * getPayWallActivityClass); it adds nothing to its base.
 */
class MarketingPositionPayWallEditionActivity : MarketingPositionPayWallActivity()
