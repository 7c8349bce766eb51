/*
 * Shows an animated loading screen while a view model resolves which edition to open, then hands
 * off to the edition viewer. onCreate sets a starting pose and runs a chain of view animations,
 * and only when the logo bounce ends does it start observing the view model. onResume passes the
 * intent's archive item and edition id to the view model. An Edition state starts the viewer, an
 * Error state opens an error dialog whose buttons call back into the view model, and a cancelled
 * load finishes the activity together with its affinity.
 */
package nl.pellatix.edition.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.ViewPropertyAnimator
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.common.extensions.onBackPressedCallback
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.edition.databinding.ActivityEditionLoadBinding
import nl.pellatix.edition.domain.editionviewer.EditionWithCurrentPage
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation
import nl.pellatix.edition.ui.tabletedition.EditionViewerActivity
import nl.pellatix.edition.viewmodel.LoadEditionViewState
import nl.pellatix.edition.viewmodel.TabletIntermediateLoadViewModel
import nl.pellatix.edition.viewmodel.ViewModelError

/**
 * This is an intermediate Activity that provides a loading indicator and some transition animations to fill
 * the time before an edition is ready and before determining the view to show. It shows a loading indicator
 * and loading animation while getting the correct information for the [EditionViewerActivity].
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TabletIntermediateLoadActivity : Hilt_TabletIntermediateLoadActivity(), ErrorHandlerDialogCallbacks, DeeplinkLocation {
    /**
     * Null when the extra is missing or holds another Parcelable type, because of the safe cast.
     */
    private val editionArchiveItem: EditionArchiveItem? by lazy(LazyThreadSafetyMode.NONE) { intent.getParcelableExtra<Parcelable>("edition_archive") as? EditionArchiveItem }
    private val viewModel: TabletIntermediateLoadViewModel by viewModels()
    private val editionId: String? by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("edition_id") }
    private lateinit var binding: ActivityEditionLoadBinding
    /**
     * Assigned only when the text fade ends, so until then it is null and showEdition has nothing
     * to cancel.
     */
    private var loadingProgressAnimator: ViewPropertyAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedCallback { finish() }

        binding = ActivityEditionLoadBinding.inflate(layoutInflater)
        viewModel.markOnboardingComplete()
        setContentView(binding.root)
        prepareAnimation()

        // Observation waits for the bounce to finish, about 1560 ms later (500 delay, 180 shrink,
        // 880 settle). The isDestroyed check stops a late end action from registering an observer
        // on a finished activity.
        startAnimation(animationDoneCallback = {
            if (!isDestroyed) {
                startObservingState()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, and either value may be
        // null.
        viewModel.setupArchiveItem(editionArchiveItem, editionId)
    }

    private fun startObservingState() {
        // LiveData hands the latest value to a new observer, so a state set during the intro is
        // still delivered.
        viewModel.getViewState().observe(this, {
            when (it) {
                is LoadEditionViewState.Edition -> showEdition(it.edition)
                is LoadEditionViewState.Error -> showError(it.error)
                LoadEditionViewState.LoadCancelled -> {
                    Tolbaaken.w(message = "The user cancelled the Edition load")
                    finishAffinity()
                }
                else -> Tolbaaken.e(message = "viewState in viewModel is unexpectedly null")
            }
        })
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        // startActivity returns Unit, so the elvis branch runs only when no action intent was
        // supplied.
        action?.let {
            startActivity(it)
        } ?: viewModel.onErrorAlertNegativeButtonClick()
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        viewModel.onErrorAlertPositiveButtonClick()
    }

    private fun showError(error: ViewModelError) {
        handlerOf(error, this).resolveError(0)
    }

    private fun showEdition(archiveItem: EditionArchiveItem) {
        loadingProgressAnimator?.cancel() // Stop the loading animation
        // The viewer always opens at page 0.
        startEditionViewer(EditionWithCurrentPage(0, archiveItem))

        // wait a bit before finishing this Activity.
        Handler(Looper.getMainLooper()).postDelayed({ supportFinishAfterTransition() }, 2000)
    }

    private fun startEditionViewer(dataModel: EditionWithCurrentPage) {
        // The viewer intent inherits this intent's action and all of its extras, including
        // edition_id and any edition_archive.
        val intent = EditionViewerActivity.createIntent(dataModel).apply {
           action = getIntent().action
           getIntent().extras?.let {
               putExtras(it)
           }
        }
        // The scene transition pairs with the delayed supportFinishAfterTransition in showEdition.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
        startActivity(intent, options.toBundle())
    }

    /**
     * Sets the starting values that startAnimation animates from, so it must run first: the
     * container at 1.7x scale and all three children invisible.
     */
    private fun prepareAnimation() {
        binding.loadingContentContainer.apply {
            scaleX = 1.7f
            scaleY = 1.7f
        }

        binding.loadingLogo.alpha = 0f
        binding.loadingText.alpha = 0f
        binding.loadingProgressBar.alpha = 0f
    }

    private fun startAnimation(animationDoneCallback: () -> Unit): ViewPropertyAnimator {
        val baseDelay = 500L
        val logoAnimationDuration = 900L
        val bounceRatio = 0.2f // length in % of the total duration of the logoAnimation
        val textAnimationDuration = 0.6f // in % of the total animation length
        // With BOUNCE_IN_DURATION 100 this gives 500 + 900 - 60 = 1340 ms, so the 540 ms text fade
        // overlaps the end of the logo fade at 1400 ms.
        val textDelay = baseDelay + logoAnimationDuration - (textAnimationDuration * BOUNCE_IN_DURATION).toLong()
        binding.loadingLogo.animate().alpha(1f).setStartDelay(baseDelay).setDuration(logoAnimationDuration)
        // Shrinks from 1.7 to 0.95 in 180 ms, then eases back to 1.0 over 900 - 20 = 880 ms before
        // calling the callback.
        binding.loadingContentContainer.animate().scaleX(0.95f).scaleY(0.95f).setStartDelay(baseDelay).setDuration((logoAnimationDuration * bounceRatio).toLong())
                .withEndAction {
                    binding.loadingContentContainer.animate().scaleX(1f).scaleY(1f).setDuration((logoAnimationDuration - bounceRatio * BOUNCE_IN_DURATION).toLong())
                            .withEndAction {
                                animationDoneCallback()
                            }
                }
        return binding.loadingText.animate()
                .alpha(1f)
                .setStartDelay(textDelay)
                .setDuration((logoAnimationDuration * textAnimationDuration).toLong())
                .withEndAction {
                    // Once the text finishes at about 1880 ms, the progress bar waits 300 ms and
                    // then fades in over 300 ms.
                    loadingProgressAnimator = binding.loadingProgressBar.animate()
                            .setStartDelay(300)
                            .alpha(1f)
                            .setDuration(300)
                }
    }

    companion object {
        private const val BOUNCE_IN_DURATION = 100

        /**
         * Sets only edition_id, so editionArchiveItem is null for intents built here.
         */
        fun createIntent(context: Context, editionId: String?): Intent =
            Intent(context, TabletIntermediateLoadActivity::class.java).putExtra("edition_id", editionId)
    }
}
