package net.pellatix.pipoidcsdk.ui

/**
 * How the login page and the SSO popups look. DEFAULT leaves the choice to the login page.
 */
enum class Appearance {
    LIGHT,
    DARK,
    DEFAULT,
}
