/*
 * Backs the onboarding flow: it looks up step definitions by name from the flow config logic,
 * relays the push permission answer to observers, and checks whether the push repository already
 * has any subscribed category.
 */
package nl.pellatix.edition.viewmodel.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.push.extensions.subscribedCategories
import nl.pellatix.edition.push.repository.PushRepository

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val onboardingFlowConfigLogic: OnboardingFlowConfigLogic,
    private val pushRepository: PushRepository,
) : ViewModel() {
    fun getOnboardingStep(stepName: String): OnboardingStep = onboardingFlowConfigLogic.getStep(stepName)

    private val _pushPermission = MutableLiveData<Boolean>()
    /**
     * The lazy delegate only hands out the same MutableLiveData as a read-only view; it has no
     * value until pushNotificationGranted runs.
     */
    val pushPermission: LiveData<Boolean> by lazy { _pushPermission }

    fun pushNotificationGranted(granted: Boolean) {
        _pushPermission.value = granted
    }

    fun hasPushCategorySelected() =
        pushRepository.pushSections.subscribedCategories.isNotEmpty()
}
