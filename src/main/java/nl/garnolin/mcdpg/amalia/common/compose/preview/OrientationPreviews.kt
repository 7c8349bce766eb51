/*
 * Annotated composables get two previews: a portrait size and the same size swapped to landscape.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(widthDp = 411, heightDp = 891)
@Preview(widthDp = 891, heightDp = 411)
internal annotation class OrientationPreviews
