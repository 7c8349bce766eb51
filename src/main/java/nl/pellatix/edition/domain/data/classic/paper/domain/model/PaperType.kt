/*
 * Names the two paper kinds; LocalClassicPaper uses Newspaper as its default.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.model

enum class PaperType {
    Newspaper,
    Magazine
}
