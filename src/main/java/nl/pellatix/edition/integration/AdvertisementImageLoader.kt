/*
 * Keeps a context for the advertising SDK's ImageLoader contract and declares no members of its
 * own.
 */
package nl.pellatix.edition.integration

import android.content.Context
import be.pellatix.advertising.banner.base.ImageLoader

class AdvertisementImageLoader(
    private val context: Context,
) : ImageLoader
