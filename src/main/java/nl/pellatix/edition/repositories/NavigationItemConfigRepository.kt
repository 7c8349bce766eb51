package nl.pellatix.edition.repositories

interface NavigationItemConfigRepository {

    /**
     * Elements are untyped, so callers must cast each item themselves.
     */
    val items: List<*>
}
