package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * The corners of a native template image that its corner radius rounds.
 */
@Generated
@Serializable
@Suppress("EnumEntryName")
enum class UIRectCorner { topLeft, topRight, bottomLeft, bottomRight, allCorners }
