package nl.pellatix.edition.domain.editionviewer

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The top bar of a section: its height, an optional custom title and the raw teaser JSON (read as
 * maps and lists by TopBarJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class TopBar(
    val height: TopBarHeight,
    val customTitle: TopBarCustomTitle?,
    val teaser: Any?,
    /** The balcony teaser next to the header (read by ui/tabletedition EditionBindingModel); not in the JSON. */
    val balcony: Any? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(height.name)
        parcel.writeString(customTitle?.name)
        parcel.writeValue(teaser)
        parcel.writeValue(balcony)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopBar> = object : Parcelable.Creator<TopBar> {
            override fun createFromParcel(parcel: Parcel): TopBar = TopBar(
                TopBarHeight.valueOf(parcel.readString()!!),
                parcel.readString()?.let(TopBarCustomTitle::valueOf),
                parcel.readValue(TopBar::class.java.classLoader),
                parcel.readValue(TopBar::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<TopBar?> = arrayOfNulls(size)
        }
    }
}
