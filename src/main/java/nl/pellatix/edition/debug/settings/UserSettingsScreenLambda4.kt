/*
 * Wraps the user settings screen's captured state in a function object that a lazy list can run as
 * its content builder, forwarding every captured value plus the receiving LazyListScope to
 * userSettingsScreenContent.
 */
package nl.pellatix.edition.debug.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class UserSettingsScreenLambda4(
    private val scope: CoroutineScope,
    private val model: DebugStorageViewModel,
    private val bookmarkingOnboarded: State<*>,
    private val articlePageVisits: State<*>,
    private val pickerValue: State<*>,
    private val contentVisits: State<*>,
    private val onboardingThreshold: State<*>,
    private val pageVisitsInput: MutableState<*>,
    private val selectedPage: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Values are passed positionally in their declared order, with the list scope last, so
        // reordering the constructor parameters changes what the content function receives.
        userSettingsScreenContent(scope, model, bookmarkingOnboarded, articlePageVisits, pickerValue, contentVisits, onboardingThreshold, pageVisitsInput, selectedPage, lazyListScope)
    }
}
