/*
 * Shows the edition archive as an overlay with a toolbar, a root that closes on any tap, and an
 * archive fragment told which edition is currently open. The fragment reports a pick through
 * onItemClicked, which opens that edition and closes the archive. After the first layout pass, the
 * menu's right margin is set from the right gutter plus a fixed margin.
 */
package nl.pellatix.edition.ui.tabletedition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import kotlin.LazyThreadSafetyMode.NONE
import nl.pellatix.edition.R
import nl.pellatix.edition.domain.eom.MobileEditionInfo
import nl.pellatix.edition.featuretoggle.FeatureToggle
import nl.pellatix.edition.featuretoggle.featureToggle
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.editionarchive.EditionArchiveFragment
import nl.pellatix.edition.ui.tabletedition.widget.getGutterRight

/**
 * Intent extra key shared by createIntent and currentlyOpenedEditionId.
 */
private const val PARAM_CURRENTLY_OPENED_EDITION_ID = "PARAM_CURRENTLY_OPENED_EDITION_ID"

class EditionArchiveActivityNative : AppCompatActivity(), ErrorHandlerDialogCallbacks,
    EditionArchiveFragment.EditionArchiveItemClickListener {

    private val editionArchiveTitle by lazy(NONE) {
        getString(R.string.Eom_Archive_Title)
    }

    /**
     * Null when the activity was started without the extra, for example by an intent not built by
     * createIntent.
     */
    private val currentlyOpenedEditionId: String? by lazy(NONE) {
        intent.getStringExtra(PARAM_CURRENTLY_OPENED_EDITION_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_archive)

        initToolbar()
        alignScreenWithRightOfEdition()

        // Taps that reach the root view close the archive; finish also plays the fade-out.
        findViewById<FrameLayout>(R.id.root_view)!!.setOnClickListener {
            finish()
        }

        // Each call registers its own one-shot layout listener, so the margin is computed once per
        // call.
        alignScreenWithRightOfEdition()

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fragment_edition_archive) == null) {
            supportFragmentManager.run {
                beginTransaction().apply {
                    add(
                        R.id.fragment_edition_archive,
                        EditionArchiveFragment.createInstance(currentlyOpenedEditionId)
                    )
                }.commit()
            }
        }
    }

    /**
     * The click listener is set on attach rather than at creation, so a fragment restored after
     * recreation is wired to this activity as well.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is EditionArchiveFragment) {
            childFragment.editionArchiveItemClickListener = this
        }
    }

    private fun initToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.also {
            setSupportActionBar(it)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.setNavigationOnClickListener { finish() }

            // The toolbar layout must contain toolbar_title, or the not-null assertion throws.
            val textView: TextView = it.findViewById(R.id.toolbar_title)!!
            textView.apply {
                text = editionArchiveTitle
                gravity = Gravity.CENTER_HORIZONTAL
                // Pixel units are used because dimen returns a size already converted to pixels.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    dimen(R.dimen.font_size_toolbar_title).toFloat()
                )
            }
        }
    }

    /**
     * Replaces the default exit animation with a quick fade-out; every close path goes through
     * here.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.fade_out_fast)
    }

    /**
     * The intent passed with the dialog's negative button is started only when it is non-null.
     */
    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) = action.let {
        if (action != null) {
            startActivity(action)
        }
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) = Unit


    /**
     * Opens the chosen edition through the intermediate load screen, then closes the archive so it
     * is not left on the back stack.
     */
    override fun onItemClicked(root: String, item: MobileEditionInfo) {
        startActivity(TabletIntermediateLoadActivity.createIntent(this, item.id))
        finish()
    }

    private fun alignScreenWithRightOfEdition() {
        val rootView = findViewById<FrameLayout>(R.id.root_view)!!
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so the margin is set only once and the
                    // later requestLayout does not run it again.
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Without the fixed aspect ratio toggle there is no gutter.
                    val gutterRight: Int = featureToggle(
                        featureName = "fixed_aspect_ratio",
                        featureToggle = FeatureToggle.getInstance(),
                        disabled = { 0 },
                        enabled = { getGutterRight((findViewById<FrameLayout>(R.id.root_view)!!)) }
                    )

                    // Example: a gutter of 40 px and menu_edition_margin of 16 px give a right
                    // margin of 56 px; with other layout params the margin is left unchanged.
                    val menuLayout = findViewById<LinearLayout>(R.id.menu_layout)!!
                    (menuLayout.layoutParams as? FrameLayout.LayoutParams)
                        ?.apply { rightMargin = gutterRight + dimen(R.dimen.menu_edition_margin) }
                    // Needed so the changed margin takes effect; editing layoutParams in place
                    // does not trigger a new layout.
                    findViewById<LinearLayout>(R.id.menu_layout)!!.requestLayout()
                }
            }
        )
    }

    /**
     * Returns the dimension rounded to whole pixels.
     */
    fun dimen(@DimenRes id: Int) = resources.getDimensionPixelSize(id)

    companion object {
        fun createIntent(context: Context, openedEditionId: String) =
            Intent(context, EditionArchiveActivityNative::class.java)
                .putExtra(PARAM_CURRENTLY_OPENED_EDITION_ID, openedEditionId)
    }
}
