package nl.pellatix.feature.cnv.viewer.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content of the retry button
internal val lambda1: @Composable RowScope.() -> Unit = {
  Text(text = "Retry")
}
