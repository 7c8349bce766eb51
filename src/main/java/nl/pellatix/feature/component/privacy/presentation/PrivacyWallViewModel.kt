/*
 * Keeps the screen context passed in through the assisted factory and uses it to set the tracking
 * delegate's scope at creation. The load goes to the consent manager: Onboarding calls refresh and
 * Settings calls resurface. Tracking calls such as trackScreenView are delegated to the injected
 * delegate.
 */
package nl.pellatix.feature.component.privacy.presentation

import android.app.Activity
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import nl.pellatix.feature.component.privacy.domain.tracking.PrivacyWallTrackingDelegate

@HiltViewModel(assistedFactory = PrivacyWallViewModel.Factory::class)
class PrivacyWallViewModel @AssistedInject constructor(
  @Assisted
  private val screenContext: PrivacyWallScreenContext,
  private val consentManager: ConsentManager,
  private val privacyWallTrackingDelegate: PrivacyWallTrackingDelegate,
) : ViewModel(),
  PrivacyWallTrackingDelegate by privacyWallTrackingDelegate {

  @AssistedFactory
  interface Factory {
    fun create(urlPath: PrivacyWallScreenContext): PrivacyWallViewModel
  }

  /**
   * Runs during construction, so the scope is set before the screen can call any tracking method.
   */
  init {
    setScope(screenContext)
  }

  suspend fun loadPrivacyWall(activity: Activity) {
    when (screenContext) {
      PrivacyWallScreenContext.Onboarding ->
        consentManager.refreshConsent(activity)
      PrivacyWallScreenContext.Settings ->
        consentManager.resurfaceConsent(activity)
    }
  }
}
