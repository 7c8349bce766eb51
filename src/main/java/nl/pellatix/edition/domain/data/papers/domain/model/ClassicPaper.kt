/*
 * A reference to a classic paper. A Stored one always has an id, while a Default one may have a
 * null id.
 */
package nl.pellatix.edition.domain.data.papers.domain.model

sealed class ClassicPaper {
    abstract val id: String?

    data class Default(override val id: String?) : ClassicPaper()

    data class Stored(override val id: String) : ClassicPaper()
}
