/*
 * Declares the shimmer flag local, which is false unless a provider overrides it.
 */
@file:JvmName("ShimmerConfigKt")

package nl.pellatix.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf

val LocalIsShimmer = staticCompositionLocalOf { false }
