package be.pellatix.advertising.banner.base.model

/**
 * What a click on an ad opens: the SDK's in-app browser, the app's own handling, or the device's browser.
 */
@Suppress("EnumEntryName")
enum class OpenAdBehavior { openSDKBrowser, openPlatformBrowser, openExternalBrowser }
