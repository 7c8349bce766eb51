/*
 * Path helpers shared by the feed delegates, including the brand-specific TV guide segment.
 */
@file:JvmName("FeedSetupDelegateKt")

package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.navigation.FeedType

/**
 * Example: ("feed/v3/", "/tv/") gives "feed/v3/tv". One slash joins the parts and the result has
 * no trailing slash.
 */
fun addPathSegment(
    path: String,
    newSegment: String
) = "${path.removeSuffix("/")}/${newSegment.removePrefix("/").removeSuffix("/")}"

fun getTvGuidePath(dpgBrand: DpgBrand) = when (dpgBrand) {
    DpgBrand.Humo -> "humogo_tvgids"
    else -> FeedType.TvGuide.path
}
