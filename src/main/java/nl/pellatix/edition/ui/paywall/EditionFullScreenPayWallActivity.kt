package nl.pellatix.edition.ui.paywall

/**
 * The edition app's full-screen paywall (written from its caller, FullScreenPayWallActivity's
 * getPayWallActivityClass); it adds nothing to its base.
 */
class EditionFullScreenPayWallActivity : FullScreenPayWallActivity()
