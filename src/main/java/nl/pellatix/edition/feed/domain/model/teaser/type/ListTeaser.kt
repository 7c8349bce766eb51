/*
 * Models a list teaser read from JSON under the name listTeaser. It keeps the raw style and type
 * strings private and exposes them only as typed values, mapped again on each read. Equality,
 * hashing and the string form are written by hand over every constructor field.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.feed.domain.model.teaser.extra.ListTeaserItem

@Serializable
@SerialName("listTeaser")
@JsonClassDiscriminator("type")
class ListTeaser(
    val title: String?,
    val listKey: String?,
    private val listStyle: String?,
    private val listType: String? = null,
    val teaserItems: List<ListTeaserItem>?,
    override val isGameTeaser: Boolean = false,
    override val gameId: String? = null,
    override val genreId: String? = null
) : AbstractTeaser() {

    /**
     * Recomputed on every access: only NUMBERED maps to Numbered, while THUMBNAIL, TIMELINE, null
     * or any other string yields Thumbnail.
     */
    val listTeaserStyle: ListTeaserStyle
        get() = listStyle.toListTeaserStyle()

    /**
     * Only the exact string URGENT gives Urgent; anything else, null included, gives Undefined.
     */
    val listTeaserType: ListTeaserType
        get() = listType.toListTeaserType()

    /**
     * Compares the raw strings, not the mapped values, so a null style and THUMBNAIL make two
     * teasers unequal although both read as Thumbnail.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListTeaser) return false
        if (title != other.title) return false
        if (listKey != other.listKey) return false
        if (listStyle != other.listStyle) return false
        if (listType != other.listType) return false
        if (teaserItems != other.teaserItems) return false
        if (isGameTeaser != other.isGameTeaser) return false
        if (gameId != other.gameId) return false
        if (genreId != other.genreId) return false
        return true
    }

    /**
     * Hashes the same fields as equals, counting null as 0 and the flag as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (listKey?.hashCode() ?: 0)
        result = 31 * result + (listStyle?.hashCode() ?: 0)
        result = 31 * result + (listType?.hashCode() ?: 0)
        result = 31 * result + (teaserItems?.hashCode() ?: 0)
        result = 31 * result + (if (isGameTeaser) 1 else 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (genreId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ListTeaser(" +
                "title=$title, " +
                "listKey=$listKey, " +
                "listStyle=$listStyle, " +
                "listType=$listType, " +
                "teaserItems=$teaserItems, " +
                "isGameTeaser=$isGameTeaser, " +
                "gameId=$gameId, " +
                "genreId=$genreId)"
}
