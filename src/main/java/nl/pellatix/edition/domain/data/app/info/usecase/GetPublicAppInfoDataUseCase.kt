/*
 * Collects identifying data about the brand, user, app install and device into one AppInfo. Fixed
 * injected strings are combined with values read on each call from the auth, push token and
 * Firebase repositories and from the advertisement ID provider.
 */
package nl.pellatix.edition.domain.data.app.info.usecase

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.annotation.AndroidVersion
import nl.pellatix.common.annotation.AppDisplayVersion
import nl.pellatix.common.annotation.DeviceName
import nl.pellatix.edition.cloud.messaging.domain.repository.FirebaseInstanceIdRepository
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.domain.data.app.info.model.AppInfo
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.network.AdvertisementIdProvider

class GetPublicAppInfoDataUseCase @Inject constructor(
    private val dpgBrand: DpgBrand,
    private val authRepository: AuthRepository,
    private val pushTokenRepository: PushTokenRepository,
    private val firebaseInstanceIdRepository: FirebaseInstanceIdRepository,
    private val advertisementIdProvider: AdvertisementIdProvider,
    @AppDisplayVersion private val appVersion: String,
    @DeviceName private val deviceName: String,
    @AndroidVersion private val androidVersion: String
) {
    /**
     * The arguments are positional, so their order must match the AppInfo constructor. The
     * repository calls run one after another in the order written, and any exception they throw
     * propagates to the caller.
     */
    suspend operator fun invoke(): AppInfo =
        AppInfo(
            dpgBrand.name,
            authRepository.getUserId(),
            appVersion,
            pushTokenRepository.getPushToken(),
            firebaseInstanceIdRepository.getFirebaseInstanceId(),
            deviceName,
            androidVersion,
            advertisementIdProvider.id
        )
}
