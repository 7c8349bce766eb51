/*
 * Builds the base props bundle shared by the article detail fragments: system font scale, storage
 * path prefix, screen size, social media consent and the live feed base URL. Each value is read
 * through app-wide providers for this context at the moment of the call, so the bundle is a
 * snapshot.
 */
package nl.pellatix.edition.ui.articledetail

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.analytics.getInstance
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver

internal fun Context.createArticleDetailProps(
    storagePathPrefix: String = "",
): Bundle {
    val featureProvider = AppFeatureProvider.getInstance(this)
    val consentIntegration = PrivacyWallIntegration.getInstance(this)
    val liveFeedUrl = ApiHostResolver.instance(this).liveFeedBaseHostName()

    // Returns 1.0 when the system setting is absent or not a float.
    val fontScale =
        Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1.0f)


    return Bundle().apply {
        putFloat("fontScale", fontScale)
        putString("storagePathPrefix", storagePathPrefix)
        putString(
            "screenSize",
            featureProvider.screenSize
        )
        putBoolean(
            "isSocialMediaConsent",
            consentIntegration.isSocialMediaConsentGivenSource
        )
        putString(
            "liveFeedArticleUrl",
            liveFeedUrl.toString()
        )
    }
}
