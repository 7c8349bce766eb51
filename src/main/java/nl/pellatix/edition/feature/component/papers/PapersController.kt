/*
 * Declares a suspending lookup that returns the papers for a chosen source as a success or an
 * error.
 */
package nl.pellatix.edition.feature.component.papers

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.papers.domain.model.PapersContent
import nl.pellatix.edition.feature.component.papers.model.PaperSource

interface PapersController {
    suspend fun getPapers(source: PaperSource): ResultOf<PapersContent>
}
