package net.pellatix.pipoidcsdk

/**
 * Query parameter names the OIDC server reads on the authorize request.
 */
object PipParameters {
    const val CLIENT_ID = "client_id"
    const val RESPONSE_TYPE = "response_type"
    const val REDIRECT_URI = "redirect_uri"
    const val SCOPE = "scope"
    const val CODE_CHALLENGE = "code_challenge"
    const val CODE_CHALLENGE_METHOD = "code_challenge_method"
    const val SDK_LOGIN_TYPE = "sdk_login_type"
    const val APPEARANCE = "appearance"
    const val APP_VERSION = "app-version"
    const val APP_SET_ID = "app_set_id"
    const val APP_SET_SCOPE = "app_set_scope"

    /**
     * How a login was started; sent to the server as [SDK_LOGIN_TYPE].
     */
    enum class SdkLoginType {
        CUSTOM_TAB,
        WEB_VIEW,
        APP_TO_APP,
        CLIENT_CHANGE,
    }
}
