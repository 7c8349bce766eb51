/*
 * Pairs nine grid positions with horizontal and vertical labels, and maps a label pair back to its
 * position, with UNDEFINED as the fallback.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.extra

enum class DirectionalAlignment(val horizontal: String?, val vertical: String?) {
    TOP_START("LEFT", "TOP"),
    TOP_CENTER("CENTER", "TOP"),
    TOP_END("RIGHT", "TOP"),
    CENTER_START("LEFT", "MIDDLE"),
    CENTER("CENTER", "MIDDLE"),
    CENTER_END("RIGHT", "MIDDLE"),
    BOTTOM_START("LEFT", "BOTTOM"),
    BOTTOM_CENTER("CENTER", "BOTTOM"),
    BOTTOM_END("RIGHT", "BOTTOM"),
    UNDEFINED(null, null);

    companion object {
        /**
         * Both labels must match exactly, including case. For example, ("RIGHT", "MIDDLE") gives
         * CENTER_END, while ("right", "MIDDLE") or any null gives UNDEFINED.
         */
        fun fromDirections(horizontal: String?, vertical: String?): DirectionalAlignment =
            if (horizontal != null && vertical != null) {
                values().firstOrNull { it.horizontal == horizontal && it.vertical == vertical } ?: UNDEFINED
            } else {
                UNDEFINED
            }
    }
}
