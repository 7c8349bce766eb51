package be.pellatix.advertising.banner.model

/**
 * The app's heap figures, in bytes.
 */
interface MemoryInfoProvider {
    val maxMemory: Long
    val freeMemory: Long
    val totalMemory: Long
}

/**
 * The heap still available to the app, in MB, read when asked.
 */
class MemoryInfo(private val provider: () -> MemoryInfoProvider = { DefaultMemoryInfoProvider() }) {
    val availableMemory: Long
        get() = provider().let { (it.maxMemory - (it.totalMemory - it.freeMemory)) / (1024 * 1024) }

    override fun toString(): String = provider().let {
        "MemoryInfo(max=${it.maxMemory}, total=${it.totalMemory}, free=${it.freeMemory}, availableMb=$availableMemory)"
    }
}
