/*
 * Decodes a titled teaser list as the "list" subtype of TeaserGroupDto, with listType defaulting
 * to null. As a plain class, it gets equality, hashing and text form written by hand over all five
 * properties.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the discriminator value that picks this subtype when a TeaserGroupDto is
 * decoded.
 */
@Serializable
@SerialName("list")
class ListTeaserGroupDto(
    val title: String?,
    val listKey: String?,
    val listStyle: String?,
    val listType: String? = null,
    val teasers: List<ListTeaserItemDto>?
) : TeaserGroupDto() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListTeaserGroupDto) return false
        if (title != other.title) return false
        if (listKey != other.listKey) return false
        if (listStyle != other.listStyle) return false
        if (listType != other.listType) return false
        if (teasers != other.teasers) return false
        return true
    }

    /**
     * Combines the fields in the same order equals compares them, times 31 per step, with null as
     * 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = result * 31 + (listKey?.hashCode() ?: 0)
        result = result * 31 + (listStyle?.hashCode() ?: 0)
        result = result * 31 + (listType?.hashCode() ?: 0)
        result = result * 31 + (teasers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ListTeaserGroupDto(title=$title, listKey=$listKey, listStyle=$listStyle, listType=$listType, teasers=$teasers)"
}
