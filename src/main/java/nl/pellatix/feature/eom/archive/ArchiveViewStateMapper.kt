/*
 * Maps a MobileEditionArchive field by field to EditionArchiveViewData. Its url becomes rootUrl,
 * and id, title, the offline flag and path are copied unchanged.
 */
package nl.pellatix.feature.eom.archive

import nl.pellatix.domain.base.Mapper
import nl.pellatix.domain.eom.archive.entity.MobileEditionArchive

internal object ArchiveViewStateMapper : Mapper<MobileEditionArchive, EditionArchiveViewData> {

    override fun map(item: MobileEditionArchive): EditionArchiveViewData {
        return EditionArchiveViewData(
            id = item.id,
            title = item.title,
            isOfflineAvailable = item.isOfflineAvailable,
            rootUrl = item.url,
            path = item.path,
        )
    }
}
