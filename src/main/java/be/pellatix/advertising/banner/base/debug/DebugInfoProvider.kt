package be.pellatix.advertising.banner.base.debug

/**
 * An interface that provides debug information.
 */
interface DebugInfoProvider {

    /**
     * Provides debug information in the form of a map.
     *
     * @return A map of debug information.
     */
    fun provideDebugInfo(): Map<String, Any?>

}
