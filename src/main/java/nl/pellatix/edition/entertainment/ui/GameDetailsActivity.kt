/*
 * Hosts a standalone game details screen. An Intent carries a game id, an optional publication id
 * and a parameter map, and onCreate turns them into a games destination fragment that fills the
 * window content. Before that, the activity colours the status bar from the brand's games style.
 * When the hosted destination reports that it is done, the activity finishes.
 */
package nl.pellatix.edition.entertainment.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb

import dagger.hilt.android.AndroidEntryPoint

import java.util.HashMap

import javax.inject.Inject

import nl.garnolin.mcdpg.amalia.destination.common.ui.MCDPGDestinationHost
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute.Details.Id.Publication
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.entertainment.ui.style.toGamesBrandedStyle
import nl.pellatix.edition.feature.component.entertainment.R

@AndroidEntryPoint(AppCompatActivity::class)
class GameDetailsActivity : Hilt_GameDetailsActivity(), MCDPGDestinationHost {

    @Inject
    lateinit var dpgBrand: DpgBrand

    companion object {
        private const val KEY_GAME_ENTRY_ID = "game_details_id"
        private const val KEY_PUBLICATION_ID = "publication_id"
        private const val KEY_PARAMS = "params"

        fun createIntent(
            context: Context,
            gameDetailsId: String,
            publicationId: String?,
            params: HashMap<*, *>
        ) =
            Intent(context, GameDetailsActivity::class.java).apply {
                putExtra(KEY_GAME_ENTRY_ID, gameDetailsId)
                putExtra(KEY_PUBLICATION_ID, publicationId)
                // The map is stored as a Serializable extra, and onCreate reads it back as a
                // HashMap.
                putExtra(KEY_PARAMS, params)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dpgBrand is injected during super.onCreate, so this call must come after it.
        setStatusBarColor()

        val gameDetailsId = intent.getStringExtra(KEY_GAME_ENTRY_ID)
        val publicationId = intent.getStringExtra(KEY_PUBLICATION_ID)
        // Keys and values are turned into text, so {1=true} becomes {"1"="true"} and a null value
        // becomes "null". A missing extra, or one that is not a HashMap, gives an empty map.
        @Suppress("DEPRECATION")
        val params = (intent.getSerializableExtra(KEY_PARAMS) as? HashMap<*, *>)
            ?.entries
            ?.associate { it.key.toString() to it.value.toString() }
            ?: emptyMap()
        // Without a publication id there is no Publication, so the params are not passed on.
        val publication = publicationId?.let {
            Publication(it, params)
        }

        // Without a game id there is nothing to show, so the activity closes before any fragment
        // is added.
        if (gameDetailsId == null) {
            finish()
            return
        }

        supportFragmentManager.beginTransaction().apply {
            // The arguments are enter, exit, popEnter and popExit: new content slides in from the
            // right, and going back reverses the motion.
            setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
            // Replacing android.R.id.content puts the fragment in the window's root view, so no
            // layout file is needed.
            replace(
                android.R.id.content,
                MCDPGGamesDestinationFactory()
                    .createDestinationFragment(
                        MCDPGGamesDestinationRoute.Details.Standalone(
                            MCDPGGamesDestinationRoute.Details.Id(
                                gameId = gameDetailsId,
                                publication = publication
                            )
                        )
                    )
            )
        }.commit()
    }

    private fun setStatusBarColor() {
        // Picks the dark or light toolbar background colour to match the current mode, then
        // converts it to an ARGB int.
        val statusBarColor = dpgBrand.toGamesBrandedStyle().run {
            val color = if (isDarkModeEnabled()) darkColors.toolbarBackgroundColor else lightColors.toolbarBackgroundColor

            color.toArgb()
        }

        @Suppress("DEPRECATION")
        window.run {
            // Translucent status has to be cleared and bar backgrounds drawn, or assigning
            // statusBarColor has no visible effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = statusBarColor

            val decorView = decorView
            // On both API paths the light-status-bar appearance is cleared, so the status bar
            // icons are drawn light.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.windowInsetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                decorView.systemUiVisibility = 0
            }
        }
    }

    /**
     * Called by the hosted destination when it is done; this closes the whole standalone screen.
     */
    override fun onDestinationFinish() {
        finish()
    }
}
