/*
 * Rewrites the subscription page URL so that it returns to the app afterwards. The base URL's
 * scheme, host and path are kept. Its query parameters are copied, except "afronden_redirect" and
 * "is_app", and those two are then appended with the redirect URL from resources and "true".
 */
package nl.pellatix.edition.ui.subscription

import android.content.res.Resources
import android.net.Uri
import nl.pellatix.edition.R

class SubscriptionUrlBuilder(private val resources: Resources) {

    fun subscriptionUrl(base: String): String {
        val redirectUrl = resources.getString(R.string.subscription_sdk_redirect_url)

        val uri = Uri.parse(base)
        // The query is cleared and then rebuilt. For example, "a=1&is_app=false&b=2" becomes
        // "a=1&b=2&afronden_redirect=<redirect>&is_app=true".
        val urlBuilder = uri.buildUpon().clearQuery()

        // Remove these query parameters, we'll add them ourself.
        val urlQueryParametersToRemove = listOf("afronden_redirect", "is_app")

        // Add all original URL query parameters except all that we need to remove.
        uri.queryParameterNames
            .filterNot { it in urlQueryParametersToRemove }
            .forEach { queryParameterName ->
                urlBuilder.appendQueryParameter(
                    queryParameterName,
                    uri.getQueryParameter(queryParameterName)
                )
            }

        return urlBuilder
            .appendQueryParameter("afronden_redirect", redirectUrl)
            .appendQueryParameter("is_app", "true")
            .build()
            .toString()
    }

    companion object
}
