package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * How the text of a native template button lines up horizontally.
 */
@Generated
@Serializable
@Suppress("EnumEntryName")
enum class TextAlignment { left, center, right }
