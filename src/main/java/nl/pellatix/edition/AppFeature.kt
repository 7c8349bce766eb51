/*
 * Picks between two values depending on which feature this is.
 */
package nl.pellatix.edition

enum class AppFeature(val key: String) {
    Edition("edition"),
    Live("live");

    /**
     * Any value other than Edition returns live.
     */
    fun <T> conditional(live: T, edition: T): T = when (this) {
        Edition -> edition
        else -> live
    }
}
