/*
 * Turns a login deep link into a LoginDeepLinkResult by routing on the URI path prefix. Paths
 * starting with /verify go to the SDK's email verification handler and paths starting with
 * /continue go to its password reset continuation. Any other path becomes an error, and all of
 * this runs inside withContext on the injected context, which is IO by default.
 */
package nl.pellatix.edition.repositories

import android.net.Uri
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.deeplink.ContinuePasswordResetDeepLinkResult
import net.pellatix.pipoidcsdk.deeplink.VerifyEmailDeepLinkResult

class LoginDeepLinkRepositoryImpl(
    private val coco: CoroutineContext = Dispatchers.IO
) : LoginDeepLinkRepository {

    private fun doActualHandling(uri: Uri): LoginDeepLinkResult {
        // Lazy, so the decoded URL is only built once a known prefix has matched and is never
        // built for an invalid path.
        val url by lazy { URL(Uri.decode(uri.toString())) }

        // A null Uri or null path counts as no match because the result is compared with true.
        fun Uri?.matchesPrefix(prefix: String): Boolean = this?.path?.startsWith(prefix) == true

        // The checks run in order and use plain prefixes, so /verify-email also matches /verify
        // and never reaches the /continue check.
        return if (uri.matchesPrefix("/verify")) {
            // A Failure without an exception message falls back to a fixed text.
            when (val result = PipOidc.onReceivedVerifyEmailDeepLink(url)) {
                is VerifyEmailDeepLinkResult.Success -> LoginDeepLinkResult.Success(result.idToken)
                is VerifyEmailDeepLinkResult.Failure -> LoginDeepLinkResult.Error(
                    result.e?.message ?: "Login verify failed"
                )
            }
        } else if (uri.matchesPrefix("/continue")) {
            when (val result = PipOidc.onReceivedContinuePasswordResetDeepLink(url)) {
                is ContinuePasswordResetDeepLinkResult.Success -> LoginDeepLinkResult.Success(
                    result.idToken
                )
                is ContinuePasswordResetDeepLinkResult.Failure -> LoginDeepLinkResult.Error(
                    result.message
                )
            }
        } else {
            LoginDeepLinkResult.Error("Invalid url: $uri")
        }
    }

    override suspend fun handleDeepLink(uri: Uri): LoginDeepLinkResult {
        // Runs the SDK handling on coco, which is Dispatchers.IO unless another context is
        // injected.
        return withContext(coco) {
            doActualHandling(uri)
        }
    }
}
