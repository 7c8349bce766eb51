package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * Video states in which a video control of a native template is shown.
 */
@Generated
@Serializable
@Suppress("EnumEntryName")
enum class ShowOnState { initial, playing, paused, interacted, completed, failed }
