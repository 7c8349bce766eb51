/*
 * Holds one PDF page's article data as an immutable value that Moshi can build from JSON and
 * Android can pass between components as a Parcel. writeToParcel and Creator.createFromParcel
 * mirror each other field by field: file name, an article count followed by each article, then id,
 * nr, section, width and height. Changing the order or a type on one side only would corrupt every
 * field read after the mismatch.
 */
package nl.pellatix.pdfviewer.lib.domain.articledata

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class ArticleDataPage(
    @Json(name = "fileName") val fileName: String,
    @Json(name = "articles") val articles: List<ArticleDataArticle>,
    @Json(name = "id") val id: Long,
    @Json(name = "nr") val nr: Int,
    @Json(name = "section") val section: String,
    @Json(name = "width") val width: Float,
    @Json(name = "height") val height: Float
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        // The count goes ahead of the articles so the reader knows how many nested article records
        // to consume before it reaches the id.
        parcel.writeInt(articles.size)
        articles.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeLong(id)
        parcel.writeInt(nr)
        parcel.writeString(section)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
    }

    class Creator : Parcelable.Creator<ArticleDataPage> {
        override fun createFromParcel(parcel: Parcel): ArticleDataPage {
            // The non-null assertion relies on writeToParcel having stored fileName, which is a
            // non-null String.
            val fileName = parcel.readString()!!
            val articlesCount = parcel.readInt()
            val articles = ArrayList<ArticleDataArticle>(articlesCount)
            for (i in 0 until articlesCount) {
                articles.add(parcelableCreator<ArticleDataArticle>().createFromParcel(parcel))
            }
            val id = parcel.readLong()
            val nr = parcel.readInt()

            val section = parcel.readString()!!
            val width = parcel.readFloat()
            val height = parcel.readFloat()
            return ArticleDataPage(
                fileName = fileName,
                articles = articles,
                id = id,
                nr = nr,
                section = section,
                width = width,
                height = height
            )
        }

        override fun newArray(size: Int): Array<ArticleDataPage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDataPage> = Creator()
    }
}
