/*
 * Supplies the navigation controller through composition; reading it without a provider throws
 * IllegalStateException.
 */
package nl.pellatix.edition.ui.navigation

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

val LocalNavController = compositionLocalOf<NavHostController> { throw IllegalStateException("NavController has to be provided") }
