package nl.garnolin.mcdpg.amalia.destination.games.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundlePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsPage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHost
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

@Composable
fun Router(initialBackstack: NavAction, reselect: Flow<Unit>, onFinish: () -> Unit) {
  // Saveable so an open game player survives recreation along with the backstack.
  var gamePlayerHostData by rememberSaveable {
    mutableStateOf(initialBackstack.gamePlayer)
  }
  val navController = rememberNavController(initialBackstack.destinations)

  val scrollToTop = remember {
    // One buffered slot with DROP_OLDEST means emit never suspends the reselect collector, and
    // rapid reselects collapse into a single scroll.
    MutableSharedFlow<Unit>(
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
  }
  // Keyed on Unit, so the reselect collection starts once and lives as long as Router.
  LaunchedEffect(Unit) {
    // On reselect: scroll home to the top, or go back to home from any other page
    reselect.collect {
      // An empty backstack gives null, which is handled like a non-home page.
      val current = navController.backstack.entries.lastOrNull()?.destination
      if (current is NavigationDestination.Home) {
        scrollToTop.emit(Unit)
      } else {
        navController.popUpTo { it is NavigationDestination.Home }
      }
    }
  }

  NavBackHandler(navController)

  AnimatedNavHost(
    controller = navController,
    transitionSpec = AmaliaNavTransitionSpec.get(),
  ) { page ->
    when (page) {
      is NavigationDestination.Home -> {
        HomePage(
          scrollToTop = scrollToTop,
          onBack = { navController.onBack(onFinish) },
          onBundleClick = { navController.navigateToBundle(it) },
          onGameClick = { navController.navigateToDetails(it) },
        )
      }
      is NavigationDestination.Details -> {
        DetailsPage(
          gameId = page.gameId,
          variant = page.variant,
          onBack = { navController.onBack(onFinish) },
          onGameClicked = { id ->
            gamePlayerHostData = GamePlayerHostData(id, emptyMap())
          },
        )
      }
      is NavigationDestination.Bundle -> {
        BundlePage(
          bundleId = page.bundleId,
          onGameClick = { navController.navigateToDetails(it) },
          onBack = { navController.onBack(onFinish) },
        )
      }
    }
  }
  // The player sits outside the backstack, so back and reselect navigation never clear it; only
  // its own dismissal does.
  GamePlayerHost(gamePlayerHostData) {
    gamePlayerHostData = null
  }
}

private fun NavController<NavigationDestination>.onBack(onFinish: () -> Unit) {
  // One entry or fewer means this page is the root, so the whole flow finishes instead of popping
  // the last page.
  if (backstack.entries.size <= 1) {
    onFinish()
  } else {
    pop()
  }
}

private fun NavController<NavigationDestination>.navigateToBundle(event: BundleClickEvent) {
  navigate(NavigationDestination.Bundle(event.bundleId))
}

private fun NavController<NavigationDestination>.navigateToDetails(event: GameClickEvent) {
  navigate(NavigationDestination.Details(event.gameId, NavigationDestination.Details.Variant.Default))
}
