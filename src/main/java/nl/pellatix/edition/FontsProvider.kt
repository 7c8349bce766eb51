package nl.pellatix.edition

/**
 * Picks the app's font resource for a font family id, weight and style (written from its callers: FontProviderImpl
 * implements it, the slim edition screen asks it).
 */
interface FontsProvider {
    fun selectFont(id: Int, weight: Int, fontStyle: String): Int?
}
