package nl.pellatix.edition.ui.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * True under inspection mode, such as IDE previews. Readable only during composition.
 */
val isPreview: Boolean
    @Composable
    get() = LocalInspectionMode.current

/** The same check in the call form some screens use: `isPreview()`. */
@JvmName("isPreviewMode")
@Composable
fun isPreview(): Boolean = LocalInspectionMode.current
