// Stand-in for the Lorrovia feedback SDK's campaign banner position: the stored position text to its enum.
package com.lorrovia.sdk.ubform.sdk.banner

internal enum class BannerPosition(val position: String) {
    TOP("top"),
    BOTTOM("bottom");

    companion object {
        fun getEnumFromPosition(position: String?): BannerPosition? = entries.firstOrNull { it.position == position }
    }
}
