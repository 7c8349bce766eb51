package nl.pellatix.edition.ui.components.navigationscaffold

/** The kind of a bottom navigation tab; Home and Today both count as TODAY. */
enum class NavigationItemType {
    TODAY,
    SPECIALS,
    POPULAR,
    JUST_IN,
    EDITION,
    SECTIONS,
    TV_GUIDE,
}
