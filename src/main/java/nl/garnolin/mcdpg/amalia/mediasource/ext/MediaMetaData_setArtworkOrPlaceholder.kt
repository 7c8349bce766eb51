/*
 * Sets the artwork URI on a Media3 metadata builder: the parsed icon string when one is given,
 * otherwise the placeholder drawable's URI from the Koin-provided resource provider.
 */
package nl.garnolin.mcdpg.amalia.mediasource.ext

import android.net.Uri
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.mediasource.R
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

internal fun MediaMetadata.Builder.setArtworkUriOrPlaceholder(iconUriString: String?): MediaMetadata.Builder {
    // The provider is resolved before the icon is checked, so this throws whenever Koin is not
    // started, even when an icon string is passed.
    val resourceProvider = AmaliaKoinContext.getInstance().koinApplication?.koin?.get<AmaliaResourceProvider>()
        ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")

    setArtworkUri(iconUriString?.let { Uri.parse(iconUriString) } ?: resourceProvider.getDrawableUri(R.drawable.mcdpg_ic_icon_placeholder))

    return this
}
