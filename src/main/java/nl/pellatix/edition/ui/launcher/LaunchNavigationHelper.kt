/*
 * Builds the intents a launcher activity uses to go on to onboarding or to the main reader, and
 * can restart the whole app. AppFeatureProvider.conditional picks the main screen between the
 * phone and tablet activities. The onboarding target comes from the first item of
 * OnboardingFlowConfig.
 */
package nl.pellatix.edition.ui.launcher

import android.app.Activity
import android.content.Intent
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.onboarding.config.OnboardingFlowConfig
import kotlin.reflect.KClass
import kotlin.system.exitProcess

internal class LaunchNavigationHelper(private val activity: Activity) {

    private fun getNativeOnboardingActivity() =
        OnboardingFlowConfig.newInstance(activity).intentForFirstConfigItem()

    private fun getMainAppActivity() = AppFeatureProvider.getInstance(activity)
        .conditional(PhoneMainActivity::class, TabletIntermediateLoadActivity::class)

    private fun getOnboardingActivityClass(): KClass<out Activity> =
        getNativeOnboardingActivity()

    fun newsReaderIntent(): Intent {
        return Intent(activity, getMainAppActivity().java)
    }

    fun onboardingIntent(): Intent {
        return Intent(activity, getOnboardingActivityClass().java).apply {
            // Opens onboarding without a transition animation.
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
    }

    /**
     * The task is removed and the relaunch is handed off before exitProcess ends this process. If
     * the package has no launch intent, the process still exits without relaunching.
     */
    fun exitAndRelaunch() {
        activity.finishAndRemoveTask()

        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            // NEW_TASK starts the relaunched app in a fresh task, because the current task was
            // removed just above.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Starts another Activity.
            activity.startActivity(it)
        }

        // Shuts down and destroys the Java Virtual Machine.
        exitProcess(0)
    }
}
