/*
 * Describes one stored file by type string, size, storage path and URL, with value equality over
 * all four fields.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EditionSource(
    val _type: String,
    val fileSize: Double,
    val storagePath: String,
    val url: String
) : FlexSource {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditionSource) return false
        if (_type != other._type) return false
        // compareTo is used instead of != so that NaN equals NaN and 0.0 differs from -0.0,
        // matching Double.hashCode below.
        if (fileSize.compareTo(other.fileSize) != 0) return false
        if (storagePath != other.storagePath) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        var result = _type.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + storagePath.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String =
            "EditionSource(_type=$_type, fileSize=$fileSize, storagePath=$storagePath, url=$url)"
}
