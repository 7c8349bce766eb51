/*
 * Maps a list of archive paper responses to domain archive papers one by one, keeping list order;
 * an empty input gives an empty list.
 */
package nl.pellatix.edition.domaindata.edition.data.converters

import javax.inject.Inject

import nl.pellatix.edition.domaindata.edition.data.datasource.dto.ArchivePaperDto
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper

class LivePapersDtoResponseMapper @Inject constructor() {

    operator fun invoke(archiveItems: List<ArchivePaperDto>): List<ArchivePaper> =
        archiveItems.map { item: ArchivePaperDto ->
            item.toModel()
        }

}
