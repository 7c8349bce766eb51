package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.Generated

import kotlinx.serialization.Serializable

@Serializable
@Generated
internal data class InitConfigRequest(
    val sdkVersion: String,
    val appVersion: String,
    val osVersion: String,
    val os: String,
    val deviceType: String,
    val deviceModel: String,
    val fraction: Double,
)
