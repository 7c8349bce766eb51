/*
 * Shows a Compose debug developer screen inside a Hilt-injected activity and turns the navigation
 * requests it emits into calls on the injected router. The screen receives two callbacks: one that
 * routes navigation and one that finishes the activity.
 */
package nl.pellatix.configuration.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.edition.navigation.Router

@AndroidEntryPoint(ComponentActivity::class)
class DebugActivity : Hilt_DebugActivity() {

    @Inject
    internal lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super.onCreate, so the window's system-window fitting is set
        // before any content is attached.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)

        setContent {
            DebugDeveloperScreen(this::onNavigation, this::finish)
        }
    }

    private fun onNavigation(nav: DebugNavigation) {
        // Each request opens its destination from this activity; a deep link passes its url with
        // the second argument set to false.
        when (nav) {
            is DebugNavigation.Article -> router.navigateTo(activity = this, destination = Router.Destination.Article(nav.id))
            is DebugNavigation.Deeplink -> router.navigateTo(activity = this, destination = Router.Destination.Deeplink(nav.url, false))
        }
    }
}
