/*
 * Holds one page of an edition: two optional untyped lists, an optional id, and a required
 * rendering definition that JSON stores under "derivedPageFields". Moshi can map the class to and
 * from JSON, and Android can pass it in a Parcel. writeToParcel and CREATOR.createFromParcel must
 * mirror each other field by field and in the same order. The rendering definition is written by
 * its own writeToParcel and read back by its own CREATOR.
 */
package nl.pellatix.edition.domain.editionviewer

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Page(
    val teasers: List<Any>?,
    val grid: List<Any>?,
    val compositeProductionId: String?,
    @Json(name = "derivedPageFields")
    val renderingDefinition: PageRenderingDefinition
) : Parcelable, Serializable {


  /**
   * Prints list sizes rather than contents, and leaves out the rendering definition.
   */
  override fun toString(): String = "Page(" +
      "teasers.size=${teasers?.size}, " +
      "grid.size=${grid?.size}, " +
      "compositeProductionId=$compositeProductionId)"

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each list is written as a presence flag, then its size, then its elements. For example,
    // ["a","b"] becomes 1, 2, "a", "b", and null becomes only 0.
    if (teasers != null) {
      parcel.writeInt(1)
      parcel.writeInt(teasers.size)
      for (teaser in teasers) {
        parcel.writeValue(teaser)
      }
    } else {
      parcel.writeInt(0)
    }

    if (grid != null) {
      parcel.writeInt(1)
      parcel.writeInt(grid.size)
      for (gridItem in grid) {
        parcel.writeValue(gridItem)
      }
    } else {
      parcel.writeInt(0)
    }

    parcel.writeString(compositeProductionId)

    // Flags are passed as 0 whatever the caller passed in.
    renderingDefinition.writeToParcel(parcel, 0)
  }

  companion object {

    @JvmField val CREATOR = object : Parcelable.Creator<Page> {
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel): Page {
        var teasers: ArrayList<Any?>? = null
        // The reads must follow the write order exactly, so any change to writeToParcel has to be
        // repeated here or every later field is read from the wrong place.
        if (parcel.readInt() != 0) {
          val size = parcel.readInt()
          teasers = ArrayList(size)
          for (i in 0 until size) {
            // readValue can return null, so the list is built as ArrayList<Any?>.
            teasers.add(parcel.readValue(Any::class.java.classLoader))
          }
        }

        var gridItems: ArrayList<Any?>? = null
        if (parcel.readInt() != 0) {
          val size = parcel.readInt()
          gridItems = ArrayList(size)
          for (i in 0 until size) {
            gridItems.add(parcel.readValue(Any::class.java.classLoader))
          }
        }

        val compositeProductionId: String? = parcel.readString()

        val renderingDefinition: PageRenderingDefinition =
            PageRenderingDefinition.CREATOR.createFromParcel(parcel)

        // These casts are unchecked and do not look at the elements, so a null element read from
        // the parcel ends up inside a List<Any>.
        return Page(teasers as List<Any>?, gridItems as List<Any>?, compositeProductionId, renderingDefinition)
      }

      override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
    }

  }

}
