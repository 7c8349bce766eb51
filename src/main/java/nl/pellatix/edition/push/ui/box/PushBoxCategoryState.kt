/*
 * Immutable snapshot of one push category's id, title and subscription flag.
 */
package nl.pellatix.edition.push.ui.box

data class PushBoxCategoryState(
    val id: String,
    val title: String,
    val stateSubscribed: Boolean
)
