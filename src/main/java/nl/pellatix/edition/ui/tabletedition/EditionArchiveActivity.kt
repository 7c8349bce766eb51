/*
 * Tablet screen that shows the edition archive in a fragment under a themed toolbar, with the menu
 * offset to line up with the edition gutter. The activity sets itself as the fragment's item-click
 * listener when the fragment attaches. Clicking an item opens that edition through a deeplink into
 * the intermediate load activity and closes the archive. A tap reaching the root view also closes
 * it, and every finish fades out.
 */
package nl.pellatix.edition.ui.tabletedition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import be.pellatix.android.news.mobilevk.R

import dagger.hilt.android.AndroidEntryPoint

import kotlin.LazyThreadSafetyMode

import nl.pellatix.edition.databinding.ActivityEditionArchiveBinding
import nl.pellatix.edition.ui.DataBindingAdapters.binding
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.editionarchive.ComposeEditionArchiveFragment
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation
import nl.pellatix.edition.ui.tabletedition.widget.getGutterRight
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.feature.eom.archive.EditionArchiveViewData

@AndroidEntryPoint(AppCompatActivity::class)
class EditionArchiveActivity : Hilt_EditionArchiveActivity(), ComposeEditionArchiveFragment.EditionArchiveItemClickListener {

    private val binding: ActivityEditionArchiveBinding by binding(R.layout.activity_edition_archive)

    /**
     * Read lazily from the launching intent and null if the extra is absent; the lazy value is not
     * synchronized, so its first access must not race across threads.
     */
    private val currentlyOpenedEditionId by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(PARAM_CURRENTLY_OPENED_EDITION_ID)
    }

    companion object {
        private const val PARAM_CURRENTLY_OPENED_EDITION_ID = "PARAM_CURRENTLY_OPENED_EDITION_ID"

        /**
         * Carries the id of the edition currently open, which is later handed to the archive
         * fragment.
         */
        fun createIntent(context: Context, openedEditionId: String): Intent = Intent(context, EditionArchiveActivity::class.java)
            .putExtra(PARAM_CURRENTLY_OPENED_EDITION_ID, openedEditionId)
    }

    /**
     * Sets the menu's right margin to the root view's gutter plus the menu_edition_margin
     * dimension (a 40px gutter and a 16px dimension give 56px). It runs now if layout is finished,
     * otherwise once after the next layout pass.
     */
    private fun alignScreenWithRightOfEdition() {
        // The gutter can only be read once the root view has been laid out.
        if (ViewCompat.isLaidOut(binding.rootView) && !binding.rootView.isLayoutRequested) {
            val gutterRight = binding.rootView.getGutterRight()
            (binding.menuLayout.layoutParams as? FrameLayout.LayoutParams)?.rightMargin = gutterRight + getDimensionPixelSize(R.dimen.menu_edition_margin)
            binding.menuLayout.requestLayout()
        } else binding.rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed first so the margin is applied only once, not on every later layout
                // pass.
                view.removeOnLayoutChangeListener(this)
                val gutterRight = this@EditionArchiveActivity.binding.rootView.getGutterRight()
                (binding.menuLayout.layoutParams as? FrameLayout.LayoutParams)?.rightMargin = gutterRight + this@EditionArchiveActivity.getDimensionPixelSize(R.dimen.menu_edition_margin)
                this@EditionArchiveActivity.binding.menuLayout.requestLayout()
            }
        })
    }

    private fun initToolbar() {
        binding.toolbar.setThemedContent {
            val toolbarConfig = Toolbars.ToolbarConfiguration.TextWithBackIcon(getString(R.string.Eom_Archive_Title), { finish() })
            // Prefer a custom style registered for this activity or one of its supertypes.
            val styleKey = Toolbars.customToolbarStyles.keys.firstOrNull { it.java.isAssignableFrom(EditionArchiveActivity::class.java) }
                ?: EditionArchiveActivity::class
            val style = Toolbars.customToolbarStyles[styleKey] ?: Toolbars.style
            Toolbars.Toolbar(toolbarConfig, Modifier, style)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        alignScreenWithRightOfEdition()
        binding.rootView.setOnClickListener { finish() }
        alignScreenWithRightOfEdition()

        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one and adding again would duplicate it.
        if (supportFragmentManager.findFragmentById(R.id.fragment_edition_archive) == null) supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_edition_archive, ComposeEditionArchiveFragment.createInstance(currentlyOpenedEditionId))
                .commit()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        (childFragment as? ComposeEditionArchiveFragment)?.apply {
            // Runs for restored fragments too, so item clicks keep reaching this activity after
            // recreation.
            editionArchiveItemClickListener = this@EditionArchiveActivity
        }
    }

    override fun finish() {
        super.finish()
        // Uses a fast fade-out as the exit animation and no enter animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.fade_out_fast)
    }

    override fun onItemClicked(item: EditionArchiveViewData) {
        // Opens the chosen edition with no further deeplink detail, then closes the archive.
        startActivity(DeeplinkLocation.createIntentWithDeeplink(this, TabletIntermediateLoadActivity::class, Deeplink.Edition(item.id, null)))
        finish()
    }

    fun getDimensionPixelSize(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)

    /** Loads the archive again (the older React Native menu's reload, MenuModule.reloadData): a new archive fragment loads it. */
    fun onPullToRefresh() {
        // Replace discards the current fragment, so the new one starts its load from scratch with
        // the same opened edition id.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_edition_archive, ComposeEditionArchiveFragment.createInstance(currentlyOpenedEditionId))
            .commit()
    }
}
