/*
 * Holds one piece of article text together with a type string. It is read from JSON under the keys
 * text and type, and passed between Android components as a Parcelable.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDataElement(@Json(name = "text") val text: String, @Json(name = "type") val type: String) : Parcelable {

  companion object CREATOR : Parcelable.Creator<ArticleDataElement> {
    /**
     * Reads the strings in the same order writeToParcel writes them: text first, then type. The !!
     * throws if either string comes back null.
     */
    override fun createFromParcel(parcel: Parcel): ArticleDataElement {
      return ArticleDataElement(
          text = parcel.readString()!!,
          type = parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ArticleDataElement?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(text)
      writeString(type)
    }
  }
}
