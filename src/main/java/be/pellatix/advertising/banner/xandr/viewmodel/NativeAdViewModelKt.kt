/*
 * Resolves a model colour to a Compose colour by picking its dark or light string according to the
 * system theme. The chosen string is parsed with Android's Color.parseColor.
 */
@file:JvmName("NativeAdViewModelKt")

package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

import be.pellatix.advertising.banner.xandr.model.Color

@Composable
fun buildColor(color: Color):
        androidx.compose.ui.graphics.Color {
    val systemInDarkTheme = isSystemInDarkTheme()
    // A string that parseColor rejects falls back to gray, so a bad model value does not break
    // composition.
    val parsedColor = try {
        if (systemInDarkTheme) {
            android.graphics.Color.parseColor(color.dark)
        } else {
            android.graphics.Color.parseColor(color.light)
        }
    } catch (e: IllegalArgumentException) {
        android.graphics.Color.GRAY
    } catch (e: IndexOutOfBoundsException) {
        android.graphics.Color.GRAY
    }
    return androidx.compose.ui.graphics.Color(parsedColor)
}

/** The same colour, read from the model as a receiver. */
@Composable
@JvmName("buildColorOf")
fun Color.buildColor(): androidx.compose.ui.graphics.Color = buildColor(this)
