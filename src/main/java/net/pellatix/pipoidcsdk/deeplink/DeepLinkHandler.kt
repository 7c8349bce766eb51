package net.pellatix.pipoidcsdk.deeplink

import android.net.Uri
import java.net.URL
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.client.LoginResult
import net.pellatix.pipoidcsdk.client.VerifyResult
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder

/**
 * Handles the completion of the log in flow for deeplinks.
 *
 * Use the methods in this class to complete the log in flow from a received deeplink url.
 *
 */
class DeepLinkHandler {

    /**
     * Verify the user's email address.
     *
     * @param url The url used to verify the user's email address
     * @return [VerifyEmailDeepLinkResult]
     */
    fun onReceivedVerifyEmailUrl(url: URL): VerifyEmailDeepLinkResult {
        return when (val verifyAccountResult = PipOidc.verifyAccount(url)) {
            is VerifyResult.Failure -> {
                VerifyEmailDeepLinkResult.Failure(
                    verifyAccountResult.message,
                    verifyAccountResult.errorCode,
                    verifyAccountResult.exception
                )
            }

            is VerifyResult.Success -> {
                when (val loginResult = PipOidc.loginNonInteractive(
                    verifyAccountResult.pipLoginToken,
                    AuthorizeUrlBuilder.TokenType.PIP_LOGIN
                )) {
                    is LoginResult.Failure -> {
                        VerifyEmailDeepLinkResult.Failure(
                            loginResult.message,
                            loginResult.errorCode,
                            loginResult.exception
                        )
                    }

                    is LoginResult.Success -> {
                        VerifyEmailDeepLinkResult.Success(loginResult.idToken)
                    }

                    else -> {
                        VerifyEmailDeepLinkResult.Failure(
                            "Login result is not Success",
                            "-1",
                            null
                        )
                    }
                }
            }

            else -> {
                VerifyEmailDeepLinkResult.Failure(
                    "Verify login result is not Success",
                    "-1",
                    null
                )
            }
        }
    }

    /**
     * Reads the id token from the "id_token" query parameter of the url.
     */
    fun onReceivedContinuePasswordResetUrl(url: URL): ContinuePasswordResetDeepLinkResult {
        val idToken = Uri.parse(url.toString()).getQueryParameter("id_token")

        if (idToken.isNullOrBlank()) {
            return ContinuePasswordResetDeepLinkResult.Failure(
                "No id token found in url $url"
            )
        } else {
            return ContinuePasswordResetDeepLinkResult.Success(idToken = idToken)
        }
    }
}
