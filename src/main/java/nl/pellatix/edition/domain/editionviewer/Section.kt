package nl.pellatix.edition.domain.editionviewer

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

import nl.pellatix.edition.domain.ArgbColor

/**
 * A section of an edition, holding its pages.
 */
@JsonClass(generateAdapter = true)
data class Section(
    /**
     * The main title of the section.
     */
    val title: String,

    /**
     * The title to display in the navigation (if any).
     */
    @Json(name = "navigationTitle")
    val navigationTitle: String? = null,

    /**
     * All pages of the section, or `null`.
     */
    val pages: List<Page>?,

    /**
     * The color of the section, to be used in the UI.
     */
    @ArgbColor
    val color: Int,

    /**
     * The top bar definition of the section, or `null` if there is none.
     */
    val topBar: TopBar?
) : Parcelable, Serializable {
    /**
     * Prints only the page count and leaves out navigationTitle and the page contents, which keeps
     * log output short.
     */
    override fun toString() = "Section(title='$title', color=$color, topBar=$topBar, pages.size=(${pages?.size}))"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = Creator()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, navigationTitle, pages
     * flag and list, color, topBar flag and value. Both methods must change together.
     */
    class Creator : Parcelable.Creator<Section> {
        // Read
        override fun createFromParcel(parcel: Parcel): Section = Section(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The size is present only when the flag read above is non-zero.
                    val pagesSize = parcel.readInt()
                    mutableListOf<Page>().apply {
                        repeat(pagesSize) {
                            add(Page.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                parcel.readInt(),
                if (parcel.readInt() != 0) TopBar.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Write
            writeString(title)
            writeString(navigationTitle)
            val pagesVar = pages
            if (pagesVar != null) {
                // A flag of 1 is followed by the size and then each page. An empty list writes 1
                // and then 0, so it comes back empty, not null.
                writeInt(1)
                writeInt(pagesVar.size)
                pagesVar.forEach {
                    it.writeToParcel(this, 0)
                }
            } else writeInt(0)
            writeInt(color)
            val topBarVar = topBar
            if (topBarVar != null) {
                writeInt(1)
                topBarVar.writeToParcel(this, 0)
            } else writeInt(0)
        }
    }
}
