/*
 * A content title's style in domain form: primary or secondary.
 */
package nl.pellatix.edition.overview.domain.model.content

enum class OverviewPageTextTitleStyle { Primary, Secondary }
