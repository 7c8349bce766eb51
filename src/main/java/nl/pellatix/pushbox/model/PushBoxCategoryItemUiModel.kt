/*
 * A serializable push category UI model. Equality, hashing and toString use only id and title, so
 * the mutable shouldBeVisible flag never changes comparison or set membership.
 */
package nl.pellatix.pushbox.model

import kotlinx.serialization.Serializable

@Serializable
class PushBoxCategoryItemUiModel(
    val id: String,
    val title: String,
    var shouldBeVisible: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PushBoxCategoryItemUiModel) return false

        if (this.id != other.id) return false

        if (this.title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, an id hash of 1 and a title hash of 2 give 33.
        return 31 * id.hashCode() + title.hashCode()
    }

    override fun toString(): String {
        return "PushBoxCategoryItemUiModel(id=$id, title=$title)"
    }
}
