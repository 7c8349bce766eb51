/*
 * Holds one text element as two strings, its text and its type. Moshi maps it from JSON, and it
 * passes through a Parcel as text then type.
 */
package nl.pellatix.edition.domain.cnv

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDataElement(
    @Json(name = "text")
    val text: String,

    @Json(name = "type")
    val type: String
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(text)
        writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<ArticleDataElement> {
        /**
         * Reads text then type, matching writeToParcel. Both were written non-null, so the !!
         * holds for them.
         */
        override fun createFromParcel(parcel: Parcel): ArticleDataElement =
            ArticleDataElement(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<ArticleDataElement?> = arrayOfNulls(size)
    }
}
