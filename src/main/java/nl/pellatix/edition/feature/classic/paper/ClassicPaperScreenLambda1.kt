package nl.pellatix.edition.feature.classic.paper

import androidx.compose.runtime.Composable

// Content shown while the paper is still loading
internal val loadingOverlayContent: @Composable () -> Unit = { LoadingOverlay() }
