/*
 * Holds one page's file name, articles, id, number, section and size, read from JSON through Moshi
 * and passed between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel
 * must use the same field order: fileName, article count, each article, id, nr, section, width,
 * height.
 */
package nl.pellatix.edition.domain.cnv

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        // The count goes before the articles so createFromParcel knows how many to read back. An
        // empty list writes 0 and nothing after it.
        dest.writeInt(articles.size)
        // Each article is written in place without a class name, so the reader must call
        // ArticleDataArticle's creator directly rather than readParcelable.
        articles.forEach { it.writeToParcel(dest, 0) }
        dest.writeLong(id)
        dest.writeInt(nr)
        dest.writeString(section)
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDataPage> = object : Parcelable.Creator<ArticleDataPage> {
            override fun createFromParcel(source: Parcel): ArticleDataPage {
                // readString returns String?, so the cast turns a null here into an exception
                // instead of a nullable field.
                val fileName = source.readString() as String
                val articleCount = source.readInt()
                val articles = ArrayList<ArticleDataArticle>(articleCount)
                repeat(articleCount) {
                    // The creator is looked up once per article; each call consumes exactly what
                    // that article's writeToParcel wrote.
                    articles.add(parcelableCreator<ArticleDataArticle>().createFromParcel(source))
                }
                val id = source.readLong()
                val nr = source.readInt()
                val section = source.readString() as String
                val width = source.readFloat()
                val height = source.readFloat()

                return ArticleDataPage(fileName, articles, id, nr, section, width, height)
            }

            override fun newArray(size: Int): Array<ArticleDataPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
