package nl.pellatix.edition.overview.presentation.screen

/**
 * What closes a block inside a block group: nothing, the group's bottom gap, or a divider.
 */
enum class GroupBottomSpacerType {
    None,
    Spacer,
    Divider,
}
