/*
 * Identifies an image by id, together with its original width and height.
 */
package nl.pellatix.edition.domaindata.edition.domain.model

data class ClassicPaperAkamaiImage(
    val id: String,
    val originalWidth: Int,
    val originalHeight: Int,
)
