package nl.pellatix.edition.repositories

/**
 * One item kept as a JSON file (written from its caller: CacheToolImpl implements it).
 */
interface CacheTool<T> {
    fun loadFromCache(): T

    fun storeInCache(item: T)

    fun exists(): Boolean

    fun deleteCache()
}
