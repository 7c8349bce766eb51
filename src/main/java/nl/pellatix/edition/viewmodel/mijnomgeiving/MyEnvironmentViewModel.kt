/*
 * Exposes a URL produced by the injected use case to observers through LiveData, and passes logout
 * on to the OIDC repository. Observers get nothing until getMyEnvironmentHttpUrl is called; that
 * call starts a coroutine that awaits the use case and then sets the result.
 */
package nl.pellatix.edition.viewmodel.mijnomgeiving

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.pellatix.edition.domain.mijnomgeving.MyEnvironmentUseCase
import nl.pellatix.edition.repositories.ConsentConfigurationRepository
import nl.pellatix.edition.repositories.authorisation.OidcRepository
import okhttp3.HttpUrl

@HiltViewModel
class MyEnvironmentViewModel @Inject constructor(
    private val oidcRepository: OidcRepository,
    private val consentConfigurationRepository: ConsentConfigurationRepository,
    private val myEnvironmentUseCase: MyEnvironmentUseCase,
) : ViewModel() {

    /**
     * Keeps only the latest retrieval job; a new call overwrites the reference without cancelling
     * the earlier job.
     */
    private var myEnvironmentExternalUrlRetrieve: Job? = null

    fun logout() {
        oidcRepository.logout()
    }

    private val _myEnvironmentUrl = MutableLiveData<HttpUrl>()
    val myEnvironmentUrl: LiveData<HttpUrl> = _myEnvironmentUrl

    fun getMyEnvironmentHttpUrl() {
        myEnvironmentExternalUrlRetrieve = viewModelScope.launch {
            val url = myEnvironmentUseCase.execute()
            // Setting value directly works because viewModelScope runs on the main dispatcher, and
            // the job is cancelled when the view model is cleared.
            _myEnvironmentUrl.value = url
        }
    }
}
