/*
 * Models whether a coachmark shows. Hidden carries nothing, while Content wraps one
 * CoachmarkViewData and delegates equality and hashing to it, so two Content states are equal
 * exactly when their data are.
 */
package nl.pellatix.edition.ui.components.widget.coachmark

sealed class CoachmarkViewState {
    data object Hidden : CoachmarkViewState()

    class Content(
        val viewData: CoachmarkViewData
    ) : CoachmarkViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Content) return false

            if (viewData != other.viewData) return false

            return true
        }

        override fun hashCode(): Int {
            return viewData.hashCode()
        }

        override fun toString(): String {
            return "Content(viewData=$viewData)"
        }
    }
}
