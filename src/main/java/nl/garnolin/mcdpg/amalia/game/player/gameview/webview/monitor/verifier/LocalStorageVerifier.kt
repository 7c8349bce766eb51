/*
 * Checks whether local storage works in a WebView by running three separate checks: the host's DOM
 * storage setting, a JavaScript round trip that writes, reads and removes a test entry, and a
 * JavaScript estimate of the stored size. verify runs the checks in that order and records each
 * failure instead of stopping. It then puts the four values and any collected exceptions into a
 * LocalStorageVerifiedResult. Only an exception that no check expects gives AmaliaResult.Failure.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import java.util.Locale
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.evaluateJavascriptSuspend
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * An [WebViewVerifier] that checks whether local storage is functional in the gameview.
 */
public class LocalStorageVerifier : WebViewVerifier {

    override suspend fun verify(
        settings: AmaliaGameConfig.MonitorSettings,
        view: WebView
    ): AmaliaResult<LocalStorageVerifiedResult> {
        return try {
            // Each check catches only LocalStorageVerifierException, so a failing check does not
            // skip the later ones; any other exception goes to the outer catch.
            val exceptions = mutableListOf<WebViewVerifierException>()
            val isEnabled: Boolean = try {
                requireDomStorageEnabled(view)
                true
            } catch (e: LocalStorageVerifierException) {
                exceptions.add(e)
                false
            }

            val isOperational: Boolean = try {
                requireLocalStorageIsOperational(view)
                true
            } catch (e: LocalStorageVerifierException) {
                exceptions.add(e)
                false
            }

            val sizeInKb: Double = try {
                checkCurrentSizeInKilobytes(view)
            } catch (e: LocalStorageVerifierException) {
                exceptions.add(e)
                // A size that cannot be read is reported as 0.0, so it never also triggers the
                // over-limit message below.
                0.0
            }

            // The comparison is strictly greater, so exactly 4096.0 KB passes. A size of 5000.0
            // gives "over 4096.0 KB: 5000.00 KB". Locale.ROOT keeps the decimal separator a dot on
            // every device.
            if (sizeInKb > MAX_RECOMMENDED_SIZE_IN_KB) {
                val message = "Local Storage is getting full, over $MAX_RECOMMENDED_SIZE_IN_KB KB: ${
                    String.format(
                        Locale.ROOT,
                        "%.2f",
                        sizeInKb
                    )
                } KB"
                exceptions.add(LocalStorageVerifierException(message))
            }

            val result = LocalStorageVerifiedResult.Result(isEnabled, isOperational, sizeInKb, MAX_RECOMMENDED_SIZE_IN_KB)
            // The result values are the same in both branches; a non-empty exception list only
            // turns it into Failure, while the outer AmaliaResult stays Success.
            AmaliaResult.Success(
                if (exceptions.isEmpty()) LocalStorageVerifiedResult.Success(result) else LocalStorageVerifiedResult.Failure(result, exceptions)
            )
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    @Throws(LocalStorageVerifierException::class)
    public suspend fun requireLocalStorageIsOperational(view: WebView) {
        val isOperationalStr: String = view.evaluateJavascriptSuspend(
            """
            (function() {
                try {
                    // Test DOM storage
                    const testKey = 'mcdpg_host_test';
                    const testValue = 'test123';
                    localStorage.setItem(testKey, testValue);
                    const result = localStorage.getItem(testKey);

                    // Clear local storage on the set data
                    localStorage.removeItem(testKey);

                    return result === testValue;
                } catch (e) {
                    return e.message;
                }
            })();
            """
        )

        // toBoolean() is true only for the text "true", ignoring case. A false comparison or a
        // caught JavaScript error both end in the exception, and the raw returned text goes into
        // its message.
        val isOperational = isOperationalStr.toBoolean()
        if (isOperational) {
            log(CLASS_NAME, "Local Storage is operational")
        } else {
            throw LocalStorageVerifierException("Local Storage is not operational: $isOperationalStr")
        }
    }

    @Throws(LocalStorageVerifierException::class)
    public suspend fun checkCurrentSizeInKilobytes(view: WebView): Double {
        // The script adds key length plus value length for each entry, counts 2 bytes per
        // character, and divides by 1024. For example, a 10-character key with a 502-character
        // value gives 1024 bytes, so 1.0 KB.
        val sizeStr: String = view.evaluateJavascriptSuspend(
            """
            (function() {
                let totalSize = 0;
            
                for (let key in localStorage) {
                    let value = localStorage[key];
                    let keySize = key.length || 0;
                    let valueSize = value.length || 0;
                    let size = (keySize + valueSize) * 2; // each character is 2 bytes
                    totalSize += size;
                }
            
                return totalSize / 1024; // convert bytes to kilobytes
            })();
            """
        )
        log(CLASS_NAME, "Current size of local storage: $sizeStr kilobytes")
        // Any returned text that does not parse as a double raises the exception, which verify
        // turns into a 0.0 size.
        return sizeStr.toDoubleOrNull() ?: throw LocalStorageVerifierException(
            "Could not determine the current size of local storage: $sizeStr"
        )
    }

    @Throws(LocalStorageVerifierException::class)
    public fun requireDomStorageEnabled(view: WebView) {
        // Reads the WebView's own setting without running JavaScript, which is why this is the
        // only check that is not suspending.
        val isEnabled = view.settings.domStorageEnabled
        if (isEnabled) {
            log(CLASS_NAME, "Local Storage on host is enabled")
        } else {
            throw LocalStorageVerifierException("Local Storage on host is not enabled")
        }
    }

    public companion object {
        private const val CLASS_NAME = "LocalStorageVerifier"

        // Sizes above this are reported as a failure
        private const val MAX_RECOMMENDED_SIZE_IN_KB = 4096.0
    }

    /**
     * Every failed check throws this type, and verify collects these into the Failure result's
     * exception list.
     */
    public data class LocalStorageVerifierException internal constructor(override val message: String) : WebViewVerifierException(message)
}
