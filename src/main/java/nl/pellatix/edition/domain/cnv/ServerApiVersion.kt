/*
 * Holds a major and minor API version, printed as "major.minor".
 */
package nl.pellatix.edition.domain.cnv

data class ServerApiVersion(
    val major: Int,
    val minor: Int,
) {
    override fun toString(): String = "$major.$minor"
}
