package be.pellatix.tracking.base.util

internal object BuildConfigHelper {
    /**
     * The SDK is built as a release library: debug-only output (the init config text) stays off.
     */
    private const val DEBUG = false

    fun isDebug(): Boolean = DEBUG
}
