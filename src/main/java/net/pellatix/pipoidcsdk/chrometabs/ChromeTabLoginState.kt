package net.pellatix.pipoidcsdk.chrometabs

/**
 * Steps of the custom tab login shown by [PipLoginActivity].
 */
enum class ChromeTabLoginState {
    INIT,
    CHROME_TABS_READY,
    CHROME_TABS_INIT_ERROR,
    DEEPLINK_HANDLING,
    LOGIN_COMPLETE,
}
