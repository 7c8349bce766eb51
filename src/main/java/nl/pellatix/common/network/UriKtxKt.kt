package nl.pellatix.common.network

import android.net.Uri

/**
 * Map of query-params in combination with their values for the given [Uri].
 */
fun Uri.getQueryParams(): Map<String, String> {
    val map = mutableMapOf<String, String>()

    // A repeated name keeps only its first value.
    queryParameterNames.forEach { name ->
        getQueryParameter(name)?.let { map[name] = it }
    }

    return map
}

/**
 * Null, empty and opaque URIs such as mailto: fail; relative paths pass.
 */
fun isValidWebUrl(url: String?): Boolean {
    return !url.isNullOrEmpty() && !Uri.parse(url).isOpaque
}

/** The query parameters of this [Uri] with their (first) values; see [getQueryParams]. */
val Uri.queryParams: Map<String, String>
    @JvmName("queryParamsOf")
    get() = getQueryParams()
