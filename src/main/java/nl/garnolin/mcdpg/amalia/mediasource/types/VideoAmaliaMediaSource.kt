/*
 * Base for video sources: each gets a Video content type and its own type string.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.mediasource.types.contentype.Video

@Keep
sealed class VideoAmaliaMediaSource(
    type: String = "undefined"
) : AmaliaMediaSource(
    type = type,
    contentType = Video()
)
