/*
 * Shows a paywall screen that is started through the companion's intent builder, which packs the
 * templates response, scope flag and optional follow-up intent into extras. On first creation
 * onCreate adds a paywall fragment built from those extras, and on every creation it draws a
 * Compose toolbar. Dismissal starts the follow-up intent, if any, and finishes. Toolbar back
 * finishes with RESULT_CANCELED, and a return to the stopped screen finishes with -2.
 */
package nl.pellatix.edition.ui.marketingposition.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import be.pellatix.android.news.mobilevk.R
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import kotlin.reflect.KClass
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.ui.components.toolbar.ToolbarStyle
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.components.toolbar.Toolbars.ToolbarConfiguration.ImageWithBackIcon
import nl.pellatix.edition.ui.compose.andInDarkMode
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.marketingposition.MarketingPositionDelegate
import nl.pellatix.edition.ui.marketingposition.fragment.MarketingPositionFragmentBuilder

abstract class MarketingPositionPayWallActivity : AppCompatActivity() {
    /**
     * Null when the caller passed no follow-up intent, in which case dismissal only finishes this
     * screen.
     */
    private var onDoneIntent: Intent? = null

    private lateinit var marketingPositionDelegate: MarketingPositionDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onDoneIntent = intent.getParcelableExtra(PARAM_ORIGINAL_INTENT)
        // The dismiss lambda reads onDoneIntent when it runs, not when it is created, so it sees
        // the value read from the extras.
        marketingPositionDelegate = MarketingPositionDelegate.create(supportFragmentManager, recursive = false, onDismiss = {
            onDoneIntent?.run { startActivity(this) }
            finish()
        })

        // Must precede the fragment transaction and the findViewById call, because both need views
        // from this layout.
        setContentView(R.layout.activity_paywall_layout)

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second paywall.
        if (savedInstanceState == null) {
            val isEditionScope: Boolean = intent.getBooleanExtra(PARAM_IS_EDITION_SCOPE, false)
            // The !! throws if the extra is absent, so intents must carry it as
            // createArticleIntent does.
            val templatesResponseRaw: TemplatesResponseRaw = intent.getParcelableExtra(PARAM_TEMPTATION_RAW_RESPONSE)!!

            val payWallInstance = MarketingPositionFragmentBuilder.createPayWallInstance(templatesResponseRaw, isEditionScope)
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, payWallInstance).commit()
        }

        findViewById<ComposeView>(R.id.payWallToolbar)!!.setThemedContent {
            val toolbarConfiguration = ImageWithBackIcon(
                drawable = R.drawable.logo_dpg_account.andInDarkMode(
                    R.drawable.logo_dpg_account_night
                ),
                onBackClicked = {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            )
            // A style registered for this class or one of its supertypes wins over the default style
            val styleKey: KClass<*> = Toolbars.customToolbarStyles.keys
                .firstOrNull { it.java.isAssignableFrom(MarketingPositionPayWallActivity::class.java) }
                ?: MarketingPositionPayWallActivity::class
            // A key matches when it is this class or one of its supertypes, for example
            // AppCompatActivity::class; with no such key, the lookup of this class finds nothing
            // and the shared Toolbars.style is used.
            val style: ToolbarStyle = Toolbars.customToolbarStyles[styleKey] ?: Toolbars.style
            Toolbars.Toolbar(toolbarConfiguration, Modifier, style)
        }
    }

    override fun onRestart() {
        super.onRestart()

        // Returning to this screen closes it with a custom result code
        setResult(-2)
        finish()
    }

    companion object {
        private const val PARAM_TEMPTATION_RAW_RESPONSE = "PARAM_TEMPTATION_RAW_RESPONSE"
        private const val PARAM_ORIGINAL_INTENT = "PARAM_ORIGINAL_INTENT"
        private const val PARAM_IS_EDITION_SCOPE = "PARAM_IS_EDITION_SCOPE"

        /**
         * Both the subclass chosen here and the scope flag come from the same conditional call.
         */
        private fun getPayWallActivityClass(context: Context): KClass<out MarketingPositionPayWallActivity> =
            AppFeatureProvider.getInstance(context).conditional(
                MarketingPositionPayWallLiveActivity::class,
                MarketingPositionPayWallEditionActivity::class
            )

        fun createArticleIntent(context: Context, onDoneIntent: Intent?, templatesResponseRaw: TemplatesResponseRaw): Intent =
            Intent(context, getPayWallActivityClass(context).java).apply {
                putExtra(PARAM_ORIGINAL_INTENT, onDoneIntent)
                putExtra(PARAM_TEMPTATION_RAW_RESPONSE, templatesResponseRaw)
                // Same argument order as the class choice, so the live activity receives false and
                // the edition activity receives true.
                putExtra(PARAM_IS_EDITION_SCOPE, AppFeatureProvider.getInstance(context).conditional(false, true))
            }
    }
}
