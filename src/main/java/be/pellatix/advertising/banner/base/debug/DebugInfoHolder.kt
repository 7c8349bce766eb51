/*
 * Declares a debug-info source that keeps its own entries and merges in other providers; Factory
 * returns the default implementation.
 */
package be.pellatix.advertising.banner.base.debug

interface DebugInfoHolder : DebugInfoProvider {

    companion object Factory {
        fun create(): DebugInfoHolder = DebugInfoHolderImpl()
    }
    fun addAdditionalDebugProvider(additionalProvider: DebugInfoProvider)
    fun updateDebugInfo(debugInfo: Map<String, Any?>)
}
