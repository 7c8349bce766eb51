package nl.pellatix.edition.teasers.domain.model.teasers.extra

/**
 * Where a teaser places its image or aligns its text, as the teaser's `imagePosition`,
 * `textAlignment` or element `alignment` names it.
 */
enum class PositionAlignment {
    Top,
    Left,
    Center,
    Right;

    companion object {
        /** The alignment named [value], case ignored; null for no name or an unknown one. */
        infix fun valueOf(value: String?): PositionAlignment? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
