package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * The size class of a native template button.
 */
@Generated
@Serializable
@Suppress("EnumEntryName")
enum class ButtonSize { small, medium, large }
