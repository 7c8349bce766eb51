/*
 * Holds a rectangle as four floats. Moshi maps them from the JSON keys x, y, width and height, and
 * they pass through a Parcel as those four floats in one fixed order.
 */
package nl.pellatix.edition.domain.cnv

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDataBox(
    @Json(name = "x")
    val x: Float,

    @Json(name = "y")
    val y: Float,

    @Json(name = "width")
    val width: Float,

    @Json(name = "height")
    val height: Float
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeFloat(x)
        writeFloat(y)
        writeFloat(width)
        writeFloat(height)
    }

    companion object CREATOR : Parcelable.Creator<ArticleDataBox> {
        /**
         * Reads the floats in the order writeToParcel wrote them. Kotlin evaluates arguments left
         * to right, so reordering these calls would swap fields.
         */
        override fun createFromParcel(parcel: Parcel): ArticleDataBox =
            ArticleDataBox(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        override fun newArray(size: Int): Array<ArticleDataBox?> = arrayOfNulls(size)
    }
}
