package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * How the children of a row line up vertically.
 */
@Generated
@Serializable
@Suppress("EnumEntryName")
enum class VerticalAlignment { top, center, bottom }
