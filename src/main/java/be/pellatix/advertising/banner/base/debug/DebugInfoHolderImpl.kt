/*
 * Keeps a mutable map of debug entries and a list of extra providers, and merges both into one map
 * sorted by key whenever debug info is requested.
 */
package be.pellatix.advertising.banner.base.debug

class DebugInfoHolderImpl : DebugInfoHolder {

    private val additionalProviders = mutableListOf<DebugInfoProvider>()

    val debugInfo = mutableMapOf<String, Any?>()

    override fun updateDebugInfo(debugInfo: Map<String, Any?>) {
        // Each incoming entry is put into the map, so a later update overwrites an earlier value
        // for the same key.
        this.debugInfo += debugInfo
    }

    override fun provideDebugInfo(): Map<String, Any?> {
        val additionalDebugInfo = additionalProviders.flatMap {
            it.provideDebugInfo().toList()
        }.associate { it }

        // On a key clash the additional providers win, because the right-hand map of + takes
        // precedence; among providers, the last one added wins in associate.
        return (debugInfo + additionalDebugInfo).toSortedMap()
    }

    override fun addAdditionalDebugProvider(additionalProvider: DebugInfoProvider) {
        this.additionalProviders.add(additionalProvider)
    }
}
