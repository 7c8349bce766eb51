/*
 * Distinct type for an external-content HttpUrl, usually unboxed at runtime.
 */
package nl.pellatix.edition.repositories

import okhttp3.HttpUrl

@JvmInline
value class ExternalContentUrl(val httpUrl: HttpUrl)
