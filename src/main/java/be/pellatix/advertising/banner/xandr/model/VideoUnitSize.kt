package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * The size class of an embedded Vimeo or YouTube video in a native template.
 */
@Generated
@Serializable
@Suppress("EnumEntryName")
enum class VideoUnitSize { small, medium, large }
