/*
 * Joins the genre and sub-genres with ", ", e.g. "Drama, Crime"; with no genre only the sub-genres
 * are joined, which can give an empty string.
 */
package net.pellatix.watchmen.epg.entity

interface HasGenre {
    val genre: String?
    val subGenres: List<String>

    val fullGenres: String
        get() = when {
            genre != null && subGenres.isNotEmpty() -> "$genre, ${subGenres.joinToString(", ")}"
            genre != null -> genre!!
            else -> subGenres.joinToString(", ")
        }
}
