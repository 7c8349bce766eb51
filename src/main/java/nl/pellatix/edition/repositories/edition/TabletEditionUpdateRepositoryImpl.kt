/*
 * Downloads the edition archive, picks the edition with the latest issue date and classifies it
 * against the displayed item and the last-opened id as an update, a completely new edition or up
 * to date. Reporting a new edition stores its id as last opened, so the same edition reads as up
 * to date on later checks.
 */
package nl.pellatix.edition.repositories.edition

import kotlinx.coroutines.Dispatchers
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.repositories.TabletEditionArchiveRepository
import kotlin.coroutines.CoroutineContext

class TabletEditionUpdateRepositoryImpl(
    private val coco: CoroutineContext = Dispatchers.IO,
    private val editionArchiveItem: EditionArchiveItem,
    private val editionRepository: CachingTabletEditionRepository,
    private val lastOpenedRepository: EotLastOpenedRepository,
    private val tabletEditionArchiveRepository: TabletEditionArchiveRepository
) : TabletEditionUpdateRepository {

    override suspend fun checkNewOrUpdatedEditionAvailable(): RepositoryResult<NewerEditionAvailable> {
        // Runs the check on coco, IO by default, and wraps its outcome in a RepositoryResult.
        return RepositoryResult.runInRepositoryScope(coco) {
            checksForNewOrUpdatedEditionAvailable()
        }
    }

    private suspend fun checksForNewOrUpdatedEditionAvailable(): NewerEditionAvailable {
        val currentSuccess = tabletEditionArchiveRepository.downloadArchive()
            .transform { it, _ -> it }
        // A null archive result or an empty list leaves no newest edition.
        val newestEdition = currentSuccess
            ?.maxByOrNull { it.issueDate }
        return if (newestEdition != null) {
            val isTheSameEdition = newestEdition.id == lastOpenedRepository.getLastOpenedEditionId()
            val isSameEditionAsCurrentlyDisplayed = newestEdition.id == editionArchiveItem.id
            val isUpdatedEdition = newestEdition.publicationTime > editionArchiveItem.publicationTime
            // Example: displayed id 5 published at 10:00 and newest id 5 at 11:00 gives
            // EditionUpdateAvailable, even when 5 is also the last-opened id, which the next
            // branch would otherwise report as UpToDate.
            when {
                //order of these when checks is important
                isSameEditionAsCurrentlyDisplayed && isUpdatedEdition -> {
                    NewerEditionAvailable.EditionUpdateAvailable(newestEdition)
                }
                isTheSameEdition -> {
                    NewerEditionAvailable.UpToDate(newestEdition)
                }
                !isTheSameEdition && isUpdatedEdition -> {
                    lastOpenedRepository.storeLatestOpenedEditionId(newestEdition.id)
                    NewerEditionAvailable.CompletelyNewEditionAvailable(newestEdition)
                }
                else -> {
                    NewerEditionAvailable.UpToDate(newestEdition)
                }
            }
        } else {
            // With no edition found, the displayed item itself is reported as current.
            NewerEditionAvailable.UpToDate(editionArchiveItem)
        }
    }
}
