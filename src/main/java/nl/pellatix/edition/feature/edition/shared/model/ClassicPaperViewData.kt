/*
 * Models a classic paper as either an archive entry with a disclaimer or a stored entry, each with
 * a cover.
 */
package nl.pellatix.edition.feature.edition.shared.model

import nl.pellatix.edition.viewdata.ViewDataString

sealed class ClassicPaperViewData {
    abstract val cover: PaperCoverViewData
    abstract val id: String?

    data class Archive(
        override val id: String?,
        val disclaimer: ViewDataString,
        override val cover: PaperCoverViewData,
    ) : ClassicPaperViewData()

    /**
     * Stored overrides id as a non-null String, unlike Archive.
     */
    data class Stored(
        override val id: String,
        override val cover: PaperCoverViewData,
    ) : ClassicPaperViewData()
}
