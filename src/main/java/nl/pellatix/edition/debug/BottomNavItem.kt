/*
 * Defines the fixed set of debug-screen bottom tabs, each pairing a label, a drawable resource ID
 * and a route string.
 */
package nl.pellatix.edition.debug

sealed class BottomNavItem(
    val title: String,
    val icon: Int,
    val screenRoute: String,
) {
    data object FeatureToggles : BottomNavItem("Feature toggles", R.drawable.baseline_checklist_rtl_24, "FeatureToggles")
    data object Navigation : BottomNavItem("Navigation", android.R.drawable.ic_media_next, "navigation")
    data object Environment : BottomNavItem("Environment", R.drawable.baseline_link_24, "environment")
    data object Keys : BottomNavItem("Keys", R.drawable.baseline_key_24, "keys")
    data object UserSettings : BottomNavItem("Settings", android.R.drawable.ic_secure, "settings")

    companion object {
        /**
         * Sets the tab order: a tab object left out of this list is never returned, even though it
         * exists.
         */
        fun items(): List<BottomNavItem> {
            return listOf(
                FeatureToggles,
                Navigation,
                Environment,
                Keys,
                UserSettings,
            )
        }
    }
}
