package nl.pellatix.edition.util.httpnetwork

import android.content.Context
import nl.pellatix.edition.R
import nl.pellatix.network.AuthType
import okhttp3.Credentials
import okhttp3.Request

/**
 * Helper class to manage Basic Authentication in HTTP requests
 */
class BasicAuthHelper(context: Context) {

    // Lazily initialize and cache the basic auth header as it will not change
    val basicAuthHeader: String by lazy {
        // Computed once per helper instance on first access, then reused for every request.
        val username = context.getString(R.string.live_feed_basic_auth_username)
        val password = context.getString(R.string.live_feed_basic_auth_password)
        Credentials.basic(username, password)
    }

    /**
     * Check if Basic Authentication should be added based on the auth type
     */
    fun shouldAddBasicAuth(authType: AuthType): Boolean {
        // Only BearerWithBasicFallback gets Basic auth; BearerOnly and every other type leave the
        // request untouched.
        return authType == AuthType.BearerWithBasicFallback
    }

    /**
     * Add a Basic Auth header to the given request
     */
    fun addBasicAuthHeader(request: Request): Request {
        // header() replaces any existing value, and OkHttp header names are case-insensitive, so
        // an "Authorization" header is overwritten too.
        return request.newBuilder()
            .header("authorization", basicAuthHeader)
            .build()
    }

    /**
     * Update the request with Basic Auth if needed based on auth type
     */
    fun updateRequestWithBasicAuth(authType: AuthType, request: Request): Request {
        return if (shouldAddBasicAuth(authType)) {
            addBasicAuthHeader(request)
        } else {
            request
        }
    }
}
