package nl.pellatix.edition.ui.livefeed

import android.os.Bundle
import android.os.Parcelable
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.common.extensions.toBundle
import nl.pellatix.common.extensions.listToBundle
import nl.pellatix.data.datamodel.LiveFeed

/**
 * Create an app properties bundle.
 */
private fun generateAppProperties(
    liveFeed: LiveFeed?,
    sectionMoreList: List<LiveFeed>,
    isLoading: Boolean,
    trackingType: String?
): Bundle {
    val bundle = Bundle()
    bundle.putString("storagePathPrefix", "live")
    bundle.putInt("bottomInset", 0)
    bundle.putInt("statusBarHeight", 0)
    bundle.putBoolean("isLoading", isLoading)
    // updatedAt is stored as null when there is no feed, while the sections key below is left out
    // entirely.
    bundle.putString("updatedAt", liveFeed?.updatedAt)
    bundle.putString("trackingType", trackingType)
    // Read once when the bundle is built, so the bundle keeps this theme even if dark mode changes
    // later.
    bundle.putString("theme", if (isDarkModeEnabled()) "dark" else "light")
    bundle.putString("appVersion", "5.84.0")
    if (liveFeed != null) {
        @Suppress("UNCHECKED_CAST")
        bundle.putParcelableArray("sections", liveFeed.data.listToBundle() as Array<Parcelable>)
    }
    // only the first section of every additional feed is passed on
    bundle.putSerializable(
        "moreSections",
        sectionMoreList.map { feed -> feed.data.getOrNull(0)?.toBundle() }.toTypedArray()
    )
    return bundle
}
