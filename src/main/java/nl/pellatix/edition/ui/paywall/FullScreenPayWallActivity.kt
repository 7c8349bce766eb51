/*
 * Shows a marketing-position paywall full screen. The companion builds the launch intent: it picks
 * the Live or Edition subclass and packs the raw templates response, the edition-scope flag and an
 * optional follow-up intent as extras, which onCreate reads back under the same keys. On first
 * creation the activity hosts a paywall fragment from MarketingPositionFragmentBuilder. When the
 * marketing flow reports it is done, the stored follow-up intent is started if present and the
 * activity finishes, while the toolbar's navigation button only finishes.
 */
package nl.pellatix.edition.ui.paywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import kotlin.reflect.KClass
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.marketingposition.MarketingPositionDelegate

abstract class FullScreenPayWallActivity : AppCompatActivity() {

    /**
     * Intent to launch once the paywall is done; when it is null, the activity only finishes.
     */
    private var onDoneIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onDoneIntent = intent.getParcelableExtra("PARAM_ORIGINAL_INTENT")

        MarketingPositionDelegate.create(
            supportFragmentManager,
            recursive = false,
        ) {
            if (onDoneIntent != null) {
                startActivity(onDoneIntent)
            }
            finish()
        }

        setContentView(be.pellatix.android.news.mobilevk.R.layout.activity_full_screen_paywall)

        // The fragment manager restores its fragments after recreation, so the fragment is added
        // only on first creation; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val isEditionScope =
                intent.getBooleanExtra("PARAM_IS_EDITION_SCOPE", false)

            // Required extra: the !! throws if the intent carries no TemplatesResponseRaw, which
            // createArticleIntent always puts in.
            val payWallResponse =
                intent.getParcelableExtra<TemplatesResponseRaw>("PARAM_TEMPTATION_RAW_RESPONSE")!!

            val fragment =
                MarketingPositionFragmentBuilder.createPayWallInstance(
                    payWallResponse,
                    isEditionScope
                )

            supportFragmentManager.beginTransaction().apply {
                add(be.pellatix.android.news.mobilevk.R.id.fragment_container, fragment)
                commit()
            }
        }

        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.fullScreenPayWallToolbar))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.fullScreenPayWallToolbar)!!.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        private fun getPayWallActivityClass(context: Context): KClass<out FullScreenPayWallActivity> =
            AppFeatureProvider.getInstance(context).conditional(
                LiveFullScreenPayWallActivity::class,
                EditionFullScreenPayWallActivity::class,
            )

        fun createArticleIntent(
            context: Context,
            onDoneIntent: Intent?,
            templatesResponseRaw: TemplatesResponseRaw,
        ): Intent = Intent(context, getPayWallActivityClass(context).java).apply {
            putExtra("PARAM_ORIGINAL_INTENT", onDoneIntent)
            putExtra("PARAM_TEMPTATION_RAW_RESPONSE", templatesResponseRaw)
            // The flag is false for the live variant and true for the edition variant, from the
            // same conditional that picks the activity class.
            putExtra(
                "PARAM_IS_EDITION_SCOPE",
                AppFeatureProvider.getInstance(context).conditional(
                    live = false,
                    edition = true,
                )
            )
        }
    }
}
