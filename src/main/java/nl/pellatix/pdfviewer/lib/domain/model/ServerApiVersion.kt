/*
 * Holds a server API version as major and minor numbers, compared by value and printed as
 * "major.minor".
 */
package nl.pellatix.pdfviewer.lib.domain.model

class ServerApiVersion(val major: Int, private val minor: Int) {

    override fun toString(): String {
        return "$major.$minor"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerApiVersion) return false

        return major == other.major && minor == other.minor
    }

    /**
     * For version 2.5 the hash is 31*2+5 = 67.
     */
    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        return result
    }
}
