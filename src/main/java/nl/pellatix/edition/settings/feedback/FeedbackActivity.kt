/*
 * Shows the feedback form as Compose content, themed for the injected brand, and wraps its launch
 * and its exit in matching slide transitions. openFeedbackForm puts the form id, toolbar content
 * and animation into the Intent extras and plays the open transition. finish later reads the
 * animation back and plays the close transition.
 */
package nl.pellatix.edition.settings.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme

@AndroidEntryPoint(AppCompatActivity::class)
class FeedbackActivity : Hilt_FeedbackActivity() {

	// Falls back to the horizontal slide when the caller passed no animation
	val slidingAnimation by lazy {
		// When the caller passed a null animation, the extra holds null and this falls back too,
		// so closing still slides horizontally.
		intent.extras?.getParcelable<ActivityAnimation>("sliding_animation") ?: ActivityAnimation.Horizontal
	}

	@Inject
	lateinit var brand: DpgBrand

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent {
			AppTheme(
				brand = brand,
				widthSizeClass = rememberWindowSizeClass().widthSizeClass
			) {
				FeedbackActivityScreen(
					fragmentManager = supportFragmentManager,
					onBackClick = { finish() },
				)
			}
		}
	}

	override fun finish() {
		super.finish()
		// This must follow super.finish() so the custom transition replaces the default exit.
		overridePendingTransition(slidingAnimation.closeEnter, slidingAnimation.closeExit)
	}

	companion object {
		fun openFeedbackForm(
			activity: Activity,
			toolbarContent: String?,
			formId: String,
			animation: ActivityAnimation? = ActivityAnimation.Horizontal,
		) {
			Intent(activity, FeedbackActivity::class.java).also { intent ->
				intent.putExtra("form id", formId)
				intent.putExtra("toolbar_content", toolbarContent)
				// This key must match the one read in slidingAnimation.
				intent.putExtra("sliding_animation", animation)
				activity.startActivity(intent)
				// The open transition is set right after startActivity, so it applies to this
				// launch; with a null animation the system default runs.
				animation?.let {
					activity.overridePendingTransition(it.openEnter, it.openExit)
				}
			}
		}
	}
}
