package nl.pellatix.edition.domain.mijnomgeving

import javax.inject.Inject
import nl.pellatix.domain.myenvironment.MyEnvironmentRepository
import okhttp3.HttpUrl

/**
 * Gives the older my-account view model the address of the user's My Environment pages (written
 * from its caller, MyEnvironmentViewModel, and its committed Dagger factory).
 */
class MyEnvironmentUseCase @Inject constructor(
    private val myEnvironmentRepository: MyEnvironmentRepository
) {
    suspend fun execute(): HttpUrl = myEnvironmentRepository.fetchMyEnvironmentExternalUrl()
}
