/*
 * Models one bookmark state change received from the remote source.
 */
package nl.pellatix.edition.bookmark.data.datasource.remote.model

import androidx.annotation.Keep
import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * ZonedDateTime is decoded through a serializer registered in the SerializersModule.
 */
@Keep
@Serializable
data class BookmarkItemDTO(
    val contentId: String,
    @Contextual val changedOn: ZonedDateTime,
    val bookmarked: Boolean,
)
