/*
 * Inline wrapper that types an HttpUrl as a login URL.
 */
package nl.pellatix.edition.repositories.authorisation

import okhttp3.HttpUrl

@JvmInline
value class LoginUrl(val httpUrl: HttpUrl)
