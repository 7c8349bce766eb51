/*
 * Gathers optional settings through chained setters and turns them, together with the constructor
 * values, into one authorize URL in build. Without a login token the URL requests a code with the
 * S256 PKCE challenge. With a login token it requests an id_token with prompt=none and passes the
 * token under its type's parameter name. The app version, appearance, app set values and extra
 * parameters follow the fixed parameters, in that order.
 */
package net.pellatix.pipoidcsdk.service

import android.net.Uri
import java.net.URL
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider

/**
 * Builds the OIDC authorize URL: an authorization-code request with a PKCE challenge that
 * redirects to pipoidc://callback/<clientId>.
 */
class AuthorizeUrlBuilder(
    private val baseUrl: String,
    private val clientId: String,
    private val appVersion: String,
    private val codeChallenge: String,
    private val sdkLoginType: PipParameters.SdkLoginType,
    private val appSetIdProvider: AppSetIdProvider?,
) {
    /**
     * Tokens that log a user in without interaction, each sent under its own query parameter.
     */
    enum class TokenType(val parameterName: String) {
        /**
         * parameterName is the query key that loginToken places the token under.
         */
        PIP_LOGIN("pip_login_token"),
    }

    /**
     * While null, build sends no appearance parameter.
     */
    private var appearance: Appearance? = null
    /**
     * LinkedHashMap keeps the caller's insertion order in the URL. A key given again keeps its
     * first position but takes its last value, across calls too.
     */
    private val additionalQueryParameters = LinkedHashMap<String, String>()
    private var loginToken: Pair<String, TokenType>? = null

    fun appearance(appearance: Appearance) = apply { this.appearance = appearance }

    /**
     * Keys and values become strings through toString, and pairs with a null key or value are
     * dropped; mapOf("a" to 1, "b" to null) adds only a=1.
     */
    fun additionalQueryParameters(parameters: Map<*, *>) = apply {
        parameters.forEach { (key, value) ->
            if (key != null && value != null) additionalQueryParameters[key.toString()] = value.toString()
        }
    }

    /**
     * Asks for an id token in the callback's fragment, without interaction, for the given token.
     */
    fun loginToken(token: String, tokenType: TokenType) = apply { loginToken = token to tokenType }

    fun build(): URL {
        // trimEnd keeps a trailing slash in the base from doubling, so .../oidc/ and .../oidc both
        // give .../oidc/authorize.
        val builder = Uri.parse(baseUrl.trimEnd('/') + "/authorize").buildUpon()
            .appendQueryParameter(PipParameters.CLIENT_ID, clientId)
            .appendQueryParameter(PipParameters.REDIRECT_URI, CallbackUri(clientId).toString())
            .appendQueryParameter(PipParameters.SCOPE, "openid")
            .appendQueryParameter(PipParameters.SDK_LOGIN_TYPE, sdkLoginType.name)
        // A local copy, so the nullable var can be smart-cast in the branch below.
        val token = loginToken
        if (token == null) {
            // Code flow: the server returns a code that must later be exchanged together with the
            // verifier that matches codeChallenge.
            builder.appendQueryParameter(PipParameters.RESPONSE_TYPE, "code")
                .appendQueryParameter(PipParameters.CODE_CHALLENGE, codeChallenge)
                .appendQueryParameter(PipParameters.CODE_CHALLENGE_METHOD, "S256")
        } else {
            // Token flow: codeChallenge is not sent, and the token goes under its type's parameter
            // name, for example pip_login_token.
            builder.appendQueryParameter(PipParameters.RESPONSE_TYPE, "id_token")
                .appendQueryParameter("prompt", "none")
                .appendQueryParameter(token.second.parameterName, token.first)
        }
        // A blank app version is left out of the URL.
        if (appVersion.isNotBlank()) builder.appendQueryParameter(PipParameters.APP_VERSION, appVersion)
        // Sent lowercased, so DARK becomes dark.
        appearance?.let { builder.appendQueryParameter(PipParameters.APPEARANCE, it.name.lowercase()) }
        // Each app set value is added only when the provider and that value are both non-null.
        appSetIdProvider?.appSetId?.let { builder.appendQueryParameter(PipParameters.APP_SET_ID, it) }
        appSetIdProvider?.appSetScope?.let { builder.appendQueryParameter(PipParameters.APP_SET_SCOPE, it.toString()) }
        // These are appended, not merged, so a key equal to a fixed parameter such as scope
        // appears twice in the URL.
        additionalQueryParameters.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return URL(builder.build().toString())
    }
}
