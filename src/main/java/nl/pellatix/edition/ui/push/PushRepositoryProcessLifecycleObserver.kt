package nl.pellatix.edition.ui.push

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import nl.pellatix.edition.injection.HiltInjections
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.repository.PushRepository

class PushRepositoryProcessLifecycleObserver(private val application: Application) : DefaultLifecycleObserver {
    /**
     * getAndSet lets only the first resume start the sync, even if resumes race. Later resumes
     * only refresh the permission state.
     */
    private val didFireFirstResume = AtomicBoolean(false)

    /**
     * This is looked up through HiltInjections on every access, not cached.
     */
    private val pushRepo: PushRepository
        get() {
            return HiltInjections.getInstance(application.applicationContext) { it.pushRepository() }
        }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        onlyOnceOnResume()

        // Update last known state whenever user switched back
        pushRepo.updatePushPermission()
    }

    private fun onlyOnceOnResume() {
        if (didFireFirstResume.getAndSet(true)) return

        // Code to run once on the first time onResume fires. This make certain that the process is in RESUMED state.
        startPushCategorySynchronization()
    }

    private fun startPushCategorySynchronization() {
        HiltInjections.getInstance(application.applicationContext) { injections ->
            val observePushCategories = {
                // The app may transition from RESUMED state to some other state before our code fires.
                if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // The location is chosen at each sync: Settings once onboarding has been
                    // shown, otherwise OnBoarding.
                    injections.pushRepository().syncPushCategories(
                        if (injections.onboardingRepository().isOnboardingShown()) PushSettingsLocation.Settings else PushSettingsLocation.OnBoarding)
                }
            }
            // Syncs again on every onboarding change, so the location can move from OnBoarding to
            // Settings.
            injections.onboardingRepository().addObserver { observePushCategories() }
            // Also syncs right away instead of waiting for an onboarding change.
            observePushCategories()
        }
    }
}
