/*
 * Runtime exception for a device without a WebView package, carrying NO_WEB_VIEW_INSTALLED.
 */
package net.pellatix.pipoidcsdk.service

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

class MissingWebViewPackageException(message: String?) : RuntimeException(message) {
    val oidcErrorCode = OidcErrorCode.NO_WEB_VIEW_INSTALLED
}
