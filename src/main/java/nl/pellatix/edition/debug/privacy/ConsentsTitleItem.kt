/*
 * Renders the fixed heading text for the privacy consents section as a lambda that runs only
 * inside a lazy list item.
 */
package nl.pellatix.edition.debug.privacy

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

/**
 * The LazyItemScope receiver means this is handed to a lazy list as item content, not called
 * directly.
 */
internal val ConsentsTitleItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Privacy SDK Consents",
        modifier = Modifier
            .restrictedContentWidth()
            .padding(vertical = 16.dp),
        style = MaterialTheme.typography.labelLarge,
    )
}
