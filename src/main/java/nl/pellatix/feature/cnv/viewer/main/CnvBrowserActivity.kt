/*
 * Hosts the viewer's navigation graph and, when started through createIntent with a nonzero
 * edition date, navigates with the list-to-loading action for that date. The date travels as a
 * Long extra and is read lazily the first time onCreate checks it. Navigation happens only when
 * savedInstanceState is null, so a recreated activity does not navigate again.
 */
package nl.pellatix.feature.cnv.viewer.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.domain.cnv.pdf.data.enity.toPublicationDate
import nl.pellatix.feature.cnv.viewer.R
import nl.pellatix.feature.cnv.viewer.databinding.ActivityCnvViewerBinding
import nl.pellatix.feature.cnv.viewer.list.CnvListFragmentDirections

@AndroidEntryPoint(AppCompatActivity::class)
class CnvBrowserActivity : Hilt_CnvBrowserActivity() {
    lateinit var navController: NavController
    lateinit var binding: ActivityCnvViewerBinding

    /**
     * A missing extra yields 0, which onCreate treats as no edition and leaves the start
     * destination shown.
     */
    private val editionDate: Long by lazy { this.intent.getLongExtra(BUNDLE_EDITION_DATE, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCnvViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast assumes the layout's nav_component hosts a NavHostFragment, and the lookup must
        // come after setContentView so that fragment exists.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_component) as NavHostFragment
        navController = navHostFragment.navController

        // Opened for a specific edition: go straight to loading its PDF
        if (savedInstanceState == null && editionDate != 0L) {
            val action = CnvListFragmentDirections.actionCnvListFragmentToPdfLoadingFragment(
                editionDate.toPublicationDate(),
                false
            )
            navController.navigate(action)
        }
    }

    companion object {
        internal const val BUNDLE_EDITION_DATE = "BUNDLE_EDITION_DATE"

        fun createIntent(context: Context, cnvDate: Long): Intent =
            Intent(context, CnvBrowserActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        BUNDLE_EDITION_DATE to cnvDate
                    )
                )
            }
    }
}
