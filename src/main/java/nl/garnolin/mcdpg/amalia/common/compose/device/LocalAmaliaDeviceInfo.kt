/*
 * Defines the composition local that carries AmaliaDeviceInfo.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * With no provider above, reading it throws, and a new value recomposes the whole provided
 * subtree.
 */
val LocalAmaliaDeviceInfo: ProvidableCompositionLocal<AmaliaDeviceInfo> =
    staticCompositionLocalOf { throw AmaliaIllegalStateException("LocalAmaliaDeviceInfo not provided") }
