package be.pellatix.podcast.utils

/**
 * Both values as a pair, or null when either is missing.
 */
fun <A, B> T(first: A?, second: B?): Pair<A, B>? =
    if (first != null && second != null) first to second else null
