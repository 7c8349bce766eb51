/*
 * Models one edition with its sections, composite productions and issue date, loaded from JSON and
 * passed as a Parcelable. Pages are addressed by a flat index across all sections, which
 * findSectionByPageIndex maps to a section and a page offset inside it. Composite productions are
 * indexed by id once at construction, so a page's compositeProductionId can be looked up directly.
 */
package nl.pellatix.edition.domain.editionviewer

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Edition(
    @Json(name = "_id") val id: String,
    val sections: List<Section>?,
    val compositeProductions: List<CompositeProduction>?,
    val issueDate: Long
) : Parcelable, Serializable {

    /**
     * Built from compositeProductions when the constructor runs and kept out of serialized forms.
     * With duplicate ids the later entry wins, and a null list gives an empty map.
     */
    @Transient
    val resolvedCompositeProductions: Map<String, CompositeProduction> = mutableMapOf<String, CompositeProduction>()
        .also {
            compositeProductions?.forEach { cp -> it[cp._id] = cp }
        }

    /**
     * Walks the sections, subtracting the pages already passed, and skips sections with null pages
     * without counting them. For example, with page counts 3 and 2, pageIndex 4 first gives diff
     * 4, which is not below 3, so seen becomes 3. The next diff is 1, which is below 2, so map
     * receives the second section and 1. An index past all pages, or null sections, yields null.
     */
    private fun <T> findSectionByPageIndex(pageIndex: Int, map: (Section, Int) -> T?): T? {
        var seen = 0
        for (section in sections ?: return null) {
            val diff = pageIndex - seen
            val pages = section.pages ?: continue
            if (diff < pages.size) {
                return map(section, diff)
            }
            seen += pages.size
        }
        return null
    }

    fun compositeProductionForPage(page: Page?): CompositeProduction? {
        val compositeProductionId = page?.compositeProductionId ?: return null
        return resolvedCompositeProductions[compositeProductionId]
    }

    fun getSectionByPageIndex(pageIndex: Int): Section? = findSectionByPageIndex(pageIndex) { section, _ -> section }

    fun getPageByPageIndex(pageIndex: Int): Page? = findSectionByPageIndex(pageIndex) { section, index -> section.pages?.get(index) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Written as a presence flag, then a count, then each section, and createFromParcel reads
        // this same layout in the same order.
        sections.let {
            if (it == null) { parcel.writeInt(0) }
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { s -> s.writeToParcel(parcel, 0) }
            }
        }
        compositeProductions.let {
            if (it == null) { parcel.writeInt(0) }
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { cp -> cp.writeToParcel(parcel, 0) }
            }
        }
        parcel.writeLong(issueDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Edition> = object : Parcelable.Creator<Edition> {
            override fun createFromParcel(parcel: Parcel): Edition {
                val id = parcel.readString()!!
                val sections = if (parcel.readInt() == 0) null else {
                    val n = parcel.readInt(); ArrayList<Section>(n).also { list -> repeat(n) { list.add(Section.CREATOR.createFromParcel(parcel)) } }
                }
                val cps = if (parcel.readInt() == 0) null else {
                    val n = parcel.readInt(); ArrayList<CompositeProduction>(n).also { list -> repeat(n) { list.add(CompositeProduction.CREATOR.createFromParcel(parcel)) } }
                }
                return Edition(id, sections, cps, parcel.readLong())
            }

            override fun newArray(size: Int): Array<Edition?> = arrayOfNulls(size)
        }
    }
}
