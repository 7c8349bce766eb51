package be.pellatix.advertising.userprofile.config

import be.pellatix.advertising.userprofile.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * The init config envelope, as the profile-config endpoint answers and as it is cached and shipped.
 */
@Generated
@Serializable
data class InitConfigModel(
    val initConfig: InitConfig,
)

@Generated
@Serializable
data class InitConfig(
    val inHouseData: InHouseDataConfig? = null,
)

@Generated
@Serializable
data class InHouseDataConfig(
    val enabled: Boolean = true,
    val dmoiUrl: String? = null,
    val dmoiApiKey: String? = null,
    val rdmoiRotatingFrequencyInDays: Int? = null,
)
