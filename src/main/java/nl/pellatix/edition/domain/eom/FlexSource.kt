/*
 * A flex view's source file: its type, file size, storage path and url.
 */
package nl.pellatix.edition.domain.eom

interface FlexSource {
    val _type: String
    val fileSize: Double
    val storagePath: String
    val url: String
}
