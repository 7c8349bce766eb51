/*
 * Value type pairing a required article url with an optional storage path, with equality, hashing
 * and text form built from both fields.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EditionArticleRef(
    override val url: String,
    val storagePath: String?
) : FlexArticleRef {
    /**
     * Two refs are equal only when both fields match, and two null storage paths count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EditionArticleRef) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (storagePath != other.storagePath) {
            return false
        }
        return true
    }

    /**
     * A null storagePath adds 0, so hashing never throws and stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (storagePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditionArticleRef(url=$url, storagePath=$storagePath)"
    }
}
