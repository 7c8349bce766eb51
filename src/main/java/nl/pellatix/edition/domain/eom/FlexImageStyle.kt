/*
 * A flex view's image: its source, storage path, size and circle crop.
 */
package nl.pellatix.edition.domain.eom

interface FlexImageStyle {
    val source: String?
    val storagePath: String?
    val width: Int
    val height: Int
    val circleCrop: Boolean
}
