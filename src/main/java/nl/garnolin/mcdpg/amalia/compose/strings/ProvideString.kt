/*
 * Resolves a StringKey to text using the nearest provided StringProvider.
 */
package nl.garnolin.mcdpg.amalia.compose.strings

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey

@Composable
fun provideString(key: StringKey): String {
    return LocalStringProvider.current.getString(key)
}
