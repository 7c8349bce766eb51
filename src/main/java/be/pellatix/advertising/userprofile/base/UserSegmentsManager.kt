package be.pellatix.advertising.userprofile.base

/**
 * The user's ad segments, keyed by segment type. Written from its caller (the older ad context,
 * ui/components/advertising/AdsContext): this SDK version fetches no segments, so the map is empty.
 */
class UserSegmentsManager {

    fun segments(): Map<String, List<String>> = emptyMap()
}
