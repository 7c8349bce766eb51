/*
 * Builds a temptation wrapper for one zone and API key from string resources. It initializes the
 * SDK with the application and a service URL that defaults to the production resource.
 */
package nl.pellatix.edition.repositories

import android.app.Application
import android.content.Context
import be.pellatix.android.news.mobilevk.R
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle

fun createTemptationWrapperInstance(
    context: Context,
    zoneResId: Int,
    apiKeyResId: Int,
    temptationUrlResId: Int = R.string.temptation_url_prod
): TemptationWrapper {
    // Requires applicationContext to be an Application; otherwise the cast throws
    // ClassCastException.
    val application = context.applicationContext as Application
    val temptationInitBundle = TemptationInitBundle(
        application,
        application.getString(temptationUrlResId)
    )
    val temptationSdk = Temptation.getInstance(temptationInitBundle)
    // The id joins both resource strings; for example, zone "a" and key "b" give
    // "zone:a/apiKey:b".
    return BaseTemptationWrapper(
        id = "zone:${application.getString(zoneResId)}/apiKey:${
            application.getString(
                apiKeyResId
            )
        }",
        temptation = temptationSdk,
        zoneId = application.getString(zoneResId),
        apiKey = application.getString(apiKeyResId)
    )
}
