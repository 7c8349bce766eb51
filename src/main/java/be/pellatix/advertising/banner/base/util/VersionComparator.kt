/*
 * Parses version strings into KotlinVersion and checks inclusive ranges.
 */
package be.pellatix.advertising.banner.base.util

object VersionComparator {
    fun String.convertToVersion(): KotlinVersion {
        // Drops any "-suffix" and fills missing parts with 0, so "2.1-beta" becomes 2.1.0.
        // Non-numeric parts throw.
        val parts = substringBefore('-').split(".").map { it.toInt() }
        return KotlinVersion(
            parts.getOrNull(0) ?: 0,
            parts.getOrNull(1) ?: 0,
            parts.getOrNull(2) ?: 0,
        )
    }

    /** Whether [sdkVersion] lies between [minVersion] and [maxVersion], both included. */
    fun isInRange(sdkVersion: String, minVersion: String, maxVersion: String): Boolean =
        sdkVersion.convertToVersion() in minVersion.convertToVersion()..maxVersion.convertToVersion()
}
