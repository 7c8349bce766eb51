/*
 * Wraps the remote list of bookmark events, each one a BookmarkItemDTO.
 */
package nl.pellatix.edition.bookmark.data.datasource.remote.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BookmarkListDTO(
    val bookmarkEvents: List<BookmarkItemDTO>,
)
