/*
 * Chooses which configuration map to use for the running SDK version. It walks the optional
 * "versionOverrides" list and takes the first entry whose "versions" range contains the version
 * reported by the provider. It then returns that entry's "config" map. Any gap or read failure
 * logs a warning and falls back to the config passed in.
 */
package be.pellatix.advertising.banner.builder.util

import be.pellatix.advertising.banner.base.util.SdkVersionProvider
import be.pellatix.advertising.banner.base.util.VersionComparator
import be.pellatix.advertising.banner.base.warn

class MapVersionOverrideConfigSelector(
    private val sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
    private val versionComparator: VersionComparator = VersionComparator
) : VersionOverrideConfigSelector<Map<String, Any>> {

    override fun selectConfig(initialConfig: Map<String, Any>): Map<String, Any> {
        return try {
            val versionOverrides = if (initialConfig.containsKey("versionOverrides")) {
                try {
                    // The cast only checks that the value is a List, not what its elements are. A
                    // null or non-list value lands in the catch, so selection goes on with no
                    // overrides.
                    initialConfig["versionOverrides"] as List<Map<String, Any>>
                } catch (e: Exception) {
                    warn("Wasn't able to get 'versionOverrides': ${e.message}")
                    null
                }
            } else {
                null
            }

            // Entries are tried in list order and the first match wins, so where ranges overlap
            // the earlier entry's config is used.
            val overrideForVersion = versionOverrides?.firstOrNull { versionOverride ->
                val versions = try {
                    // A missing or malformed "versions", "from" or "to" throws. The exception
                    // leaves firstOrNull and reaches the outer catch, so the initial config is
                    // returned even if a later entry would have matched.
                    versionOverride["versions"] as Map<String, String>
                } catch (e: Exception) {
                    "Key: 'versions' was not found in $versionOverride".also { message ->
                        warn(message)
                    }.let { message ->
                        throw Exception(message, e)
                    }
                }
                versionComparator.isInRange(
                    sdkVersion = sdkVersionProvider.getVersion(),
                    minVersion = try {
                        versions["from"] as String
                    } catch (e: Exception) {
                        "Key: 'from' was not found in $versions".also { message ->
                            warn(message)
                        }.also { message ->
                            throw Exception(message, e)
                        }
                    },
                    maxVersion = try {
                        versions["to"] as String
                    } catch (e: Exception) {
                        "Key: 'to' was not found in $versions".also { message ->
                            warn(message)
                        }.also { message ->
                            throw Exception(message, e)
                        }
                    }
                )
            }

            val overrideConfig = if (overrideForVersion != null) {
                if (overrideForVersion.containsKey("config")) {
                    try {
                        overrideForVersion["config"] as Map<String, Any>?
                    } catch (e: Exception) {
                        warn("Wasn't able to get 'config': ${e.message}")
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }

            // The override replaces the initial config whole, and keys absent from it are not
            // inherited. A "config" that is null, missing or not a map leaves the initial config
            // in use.
            overrideConfig ?: initialConfig
        } catch (e: Exception) {
            warn("Failed to select override configuration: ${e.message}", e)
            initialConfig
        }
    }
}
