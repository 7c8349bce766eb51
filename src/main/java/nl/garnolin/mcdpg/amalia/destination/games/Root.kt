@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * If the caller omits provider, module or factory, they are resolved from the root Koin scope. The
 * defaults are evaluated on every call.
 */
@Composable
public fun Root(
    route: MCDPGGamesDestinationRoute,
    reselect: Flow<*>,
    onFinish: () -> Unit,
    provider: ThemeDataProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
        .scopeRegistry.rootScope.get<ThemeDataProvider>(),
    module: AmaliaDestinationCommonUiModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
        .scopeRegistry.rootScope.get<AmaliaDestinationCommonUiModule>(),
    factory: NavigationDestinationBackstackFactory = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
        .scopeRegistry.rootScope.get<NavigationDestinationBackstackFactory>()
) {
    // isSystemInDarkTheme reads the configuration, so the theme data is rebuilt when dark mode
    // changes.
    val themeData = provider.getThemeData(isSystemInDarkTheme())
    // A new backstack is created whenever the route changes
    val backstack = remember(key1 = route) { factory.createBackstack(route) }
    // Snackbars posted through this composition local elsewhere in the app are shown by the host
    // below.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    Theme(
        data = themeData,
        strings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
            .scopeRegistry.rootScope.get<StringProvider>(),
        spacingProvider = observeSpacingProvider(module.spacingProvider)
    ) {
        // BottomCenter alignment puts the snackbar at the bottom. testTagsAsResourceId exposes
        // test tags as resource IDs to UI automation.
        Box(
            modifier = Modifier
                .background(LocalThemeData.current.material.colors.background)
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true },
            contentAlignment = Alignment.BottomCenter
        ) {
            Router(
                initialBackstack = backstack,
                reselect = reselect,
                onFinish = onFinish
            )

            // Declared after Router, so in the Box it draws above the routed content. The
            // navigation bar insets keep it clear of the system navigation bar.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .padding(10.dp)
                    .amaliaPlatformSpacing()
                    .navigationBarsPadding(),
                snackbar = { snackbarData -> Snackbar(snackbarData) }
            )
        }
    }
}
