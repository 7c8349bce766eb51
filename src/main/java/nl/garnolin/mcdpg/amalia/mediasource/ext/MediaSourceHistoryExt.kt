package nl.garnolin.mcdpg.amalia.mediasource.ext

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource

/*
 * What a history row shows of a source (written from its caller, media/data's HistoryItemFactory): an audio source's
 * own title, subtitle and image, else its production info's title and image.
 */

val AmaliaMediaSource.title: String
    get() = (this as? AudioAmaliaMediaSource)?.title ?: getProductionInfo()?.title.orEmpty()

val AmaliaMediaSource.subtitle: String?
    get() = (this as? AudioAmaliaMediaSource)?.subtitle

val AmaliaMediaSource.poster: String?
    get() = (this as? AudioAmaliaMediaSource)?.imageUrl ?: getProductionInfo()?.image?.src
