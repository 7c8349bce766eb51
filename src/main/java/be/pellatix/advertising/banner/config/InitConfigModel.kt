package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.Generated

import kotlinx.serialization.Serializable

@Serializable
@Generated
internal data class InitConfigModel(
    val initConfig: InitConfig,
)
