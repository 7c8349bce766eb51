/*
 * Holds one bundle: an id, a publication name, a publication date as a long, and its list of
 * pages. Moshi maps it from JSON, and it passes through a Parcel. The page list goes into the
 * Parcel as its size followed by each page, and the CREATOR reads it back in the same order.
 */
package nl.pellatix.edition.domain.cnv

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDataBundle(
    @Json(name = "id")
    val id: Int,

    @Json(name = "pubName")
    val pubName: String,

    @Json(name = "pubDate")
    val publicationDate: Long,

    @Json(name = "pages")
    val pages: List<ArticleDataPage>
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(pubName)
        writeLong(publicationDate)
        writeInt(pages.size)
        pages.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticleDataBundle> {
        override fun createFromParcel(parcel: Parcel): ArticleDataBundle {
            val id = parcel.readInt()
            val pubName = parcel.readString()!!
            val publicationDate = parcel.readLong()
            // Reads pages one by one with the page CREATOR until count reaches zero; a count of 0
            // gives an empty list.
            var count = parcel.readInt()
            val pages = ArrayList<ArticleDataPage>(count)
            while (count != 0) {
                pages.add(ArticleDataPage.CREATOR.createFromParcel(parcel))
                count--
            }
            return ArticleDataBundle(id, pubName, publicationDate, pages)
        }
        override fun newArray(size: Int): Array<ArticleDataBundle?> = arrayOfNulls(size)
    }
}
