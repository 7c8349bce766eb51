/*
 * Either no paper, as Empty, or an available paper's digital id and type.
 */
package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.edition.domain.data.classic.paper.domain.model.PaperType

sealed class PaperReference {
    data object Empty : PaperReference()
    data class Available(val digitalPaperId: String, val type: PaperType) : PaperReference()
}
