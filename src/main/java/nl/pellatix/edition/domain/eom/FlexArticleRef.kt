/*
 * A flex teaser's article reference: its url and optional storage path.
 */
package nl.pellatix.edition.domain.eom

interface FlexArticleRef {
    val url: String
    val storagePath: String?
}
