package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * How an image fills its frame: whole image inside it, or cropped to cover it.
 */
@Generated
@Serializable
@Suppress("EnumEntryName")
enum class ContentMode { fit, fill }
