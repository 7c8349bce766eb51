package nl.pellatix.ui.compose

/**
 * The brand theme of the teaser feed: [LegacyAppTheme.colors], [LegacyAppTheme.typography],
 * [LegacyAppTheme.dimensions] and [LegacyAppTheme.decorations].
 */
typealias AppTheme = LegacyAppTheme
