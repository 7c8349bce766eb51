/*
 * Writes an authId cookie holding the consent manager's consent ID into the WebView cookie store
 * for the given URL.
 */
package nl.pellatix.edition.component.web.domain

import android.webkit.CookieManager
import nl.pellatix.feature.component.privacy.presentation.ConsentManager

class SetPrivacyGateCookieUseCase(
    private val consentManager: ConsentManager
) {
    operator fun invoke(url: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(url, "authId=${consentManager.consentId}")
    }
}
