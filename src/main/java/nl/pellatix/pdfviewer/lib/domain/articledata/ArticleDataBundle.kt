/*
 * Holds one bundle of article data: an id, a publication name, a publication date stored as a
 * Long, and its pages. It is read from JSON by a generated Moshi adapter and passed between
 * Android components as a Parcelable. The parcel layout is id, name, date, page count, then each
 * page in list order, and createFromParcel must read back in exactly that sequence.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDataBundle(
  @Json(name = "id") val id: Int,
  @Json(name = "pubName") val pubName: String,
  @Json(name = "pubDate") val publicationDate: Long,
  @Json(name = "pages") val pages: List<ArticleDataPage>
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<ArticleDataBundle> {
    override fun createFromParcel(parcel: Parcel): ArticleDataBundle {
      return ArticleDataBundle(
          id = parcel.readInt(),
          pubName = parcel.readString()!!,
          publicationDate = parcel.readLong(),
          pages = ArrayList<ArticleDataPage>().apply {
            // The page count written by writeToParcel decides how many page records are read; a
            // count of 3 reads three consecutive ArticleDataPage records.
            repeat(parcel.readInt()) {
              add(ArticleDataPage.CREATOR.createFromParcel(parcel) as ArticleDataPage)
            }
          }
      )
    }

    override fun newArray(size: Int): Array<ArticleDataBundle?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeInt(id)
      writeString(pubName)
      writeLong(publicationDate)
      writeInt(pages.size)
      // Each page writes itself directly into the same parcel, right after the count.
      pages.forEach { it.writeToParcel(this, 0) }
    }
  }
}
