/*
 * Gives a composable the text for a key from the composition's current provider.
 */
package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey

@Composable
internal fun provideString(key: StringKey): String = LocalStringProvider.current.getString(key)
