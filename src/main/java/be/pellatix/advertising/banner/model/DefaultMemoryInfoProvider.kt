/*
 * Supplies JVM heap figures from Runtime, captured once at construction; later reads never refresh
 * them.
 */
package be.pellatix.advertising.banner.model

class DefaultMemoryInfoProvider : MemoryInfoProvider {
    private val runtime = Runtime.getRuntime()
    override val maxMemory = runtime.maxMemory()
    override val freeMemory = runtime.freeMemory()
    override val totalMemory = runtime.totalMemory()
}
