package nl.pellatix.edition.component.navigation.extensions

/**
 * Returns true if this string matches any of the given [regexes].
 * An empty [regexes] list always returns false.
 */
fun String.matchesAny(regexes: List<Regex>): Boolean =
    regexes.any { it.matches(this) }
