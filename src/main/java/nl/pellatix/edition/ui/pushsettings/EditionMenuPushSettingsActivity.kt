/*
 * Shows the push-settings preference fragment as a menu panel and closes when the root view is
 * tapped or the toolbar back action fires. onCreate builds the toolbar, then the view, which
 * passes the fragment a location from the launching intent and offsets the panel from the right
 * edge. That offset needs a laid-out root view, so it is applied at once or deferred to the next
 * layout. Every close goes through finish, which adds a fade-out exit.
 */
package nl.pellatix.edition.ui.pushsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.databinding.ActivityEditionPushsettingsBinding
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.getPushSettingsLocation
import nl.pellatix.edition.ui.DataBindingAdapters
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.tabletedition.widget.getGutterRight

@AndroidEntryPoint(AppCompatActivity::class)
class EditionMenuPushSettingsActivity : Hilt_EditionMenuPushSettingsActivity() {

    /**
     * All view access in the class goes through this delegate, which binds the given layout via
     * DataBindingAdapters.
     */
    private val binding: ActivityEditionPushsettingsBinding by with(DataBindingAdapters) {
        binding(R.layout.activity_edition_pushsettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar()
        initView()
    }

    fun initView() {
        binding.rootView.setOnClickListener { finish() }

        alignScreenWithRightOfEdition()
        with(binding.fragmentEditionPushMenu.getFragment<PushSettingsPreferenceFragment>()) {
            // When the intent or its stored location is null, the fragment is given Settings.
            val pushSettingsLocation: PushSettingsLocation =
                intent?.getPushSettingsLocation()
                    ?: PushSettingsLocation.Settings
            this.pushSettingsLocation = pushSettingsLocation
        }
    }

    private fun alignScreenWithRightOfEdition() {
        // The gutter is only meaningful once the root view has bounds, so the margin is set now
        // only if layout is done and none is pending.
        if (ViewCompat.isLaidOut(binding.rootView) && !binding.rootView.isLayoutRequested) {
            // For example, a 40px gutter plus a 16px menu_edition_margin gives a 56px right
            // margin; if the params are not FrameLayout params, nothing is set.
            val rightMargin: Int = binding.rootView.getGutterRight() + getDimensionPixelSize(R.dimen.menu_edition_margin)
            (binding.menuLayout.layoutParams as? FrameLayout.LayoutParams)?.rightMargin = rightMargin
            binding.menuLayout.requestLayout()
        } else {
            binding.rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    l: Int,
                    t: Int,
                    r: Int,
                    b: Int,
                    oldL: Int,
                    oldT: Int,
                    oldR: Int,
                    oldB: Int
                ) {
                    // Removing the listener first means the margin is computed once, after the
                    // first layout, not on every later layout change.
                    view.removeOnLayoutChangeListener(this)

                    val rightMargin: Int = binding.rootView.getGutterRight() + getDimensionPixelSize(R.dimen.menu_edition_margin)
                    (binding.menuLayout.layoutParams as? FrameLayout.LayoutParams)?.rightMargin = rightMargin
                    binding.menuLayout.requestLayout()
                }
            })
        }
    }

    private fun initToolbar() {
        val appToolbar = binding.toolbar
        appToolbar.setThemedContent {
            val configuration = Toolbars.ToolbarConfiguration.TextWithBackIcon(
                title = getString(R.string.Menu_edition_pushSettings_title),
                onBackClicked = { finish() },
            )
            // Use a custom style registered for this activity (or a supertype), otherwise the default style
            val styleKey = Toolbars.customToolbarStyles.keys.firstOrNull {
                // The first registered key that is this class or a supertype wins; with none, the
                // activity class itself is looked up, and a miss falls back to Toolbars.style.
                it.java.isAssignableFrom(EditionMenuPushSettingsActivity::class.java)
            } ?: EditionMenuPushSettingsActivity::class
            Toolbars.Toolbar(
                toolbarConfiguration = configuration,
                modifier = Modifier,
                style = Toolbars.customToolbarStyles[styleKey] ?: Toolbars.style,
            )
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so no enter animation plays and the closing screen fades out.
        overridePendingTransition(0, R.anim.fade_out_fast)
    }

    private fun Context.getDimensionPixelSize(@DimenRes resource: Int): Int =
        resources.getDimensionPixelSize(resource)

    companion object {
        fun createIntent(context: Context): Intent {
            // Carries no location extra, so the fragment receives Settings.
            return Intent(context, EditionMenuPushSettingsActivity::class.java)
        }
    }
}
