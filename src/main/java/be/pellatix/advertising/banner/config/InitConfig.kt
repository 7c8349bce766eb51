package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product
import kotlinx.serialization.Serializable

@Generated
@Serializable
data class InitConfig(
    var brandDomain: String? = null,
    val debug: Boolean = false,
    val enableCreativeDebug: Boolean = false,
    val technologyInitTimeout: Int? = null,
    val dfp: Dfp? = null,
    val xandr: Xandr? = null,
    val optout: OptOut? = null,
    val criteo: HeaderBidding.Criteo? = null,
    val performance: Performance? = null,
    val tracking: Tracking? = null,
    val styling: Styling? = null,
    val configVersion: String? = null
) {
    @Generated
    @Serializable
    data class Styling(
        val fontsLocationAndroid: String? = null
    )

    @Generated
    @Serializable
    data class Dfp(
        val headerBidders: List<String> = listOf()
    )

    @Generated
    @Serializable
    data class Tracking(
        val enabledEvents: List<String>? = listOf()
    )

    @Generated
    @Serializable
    data class Xandr(
        val memberId: Int,
        val headerBidders: List<String> = listOf(),
        val products: List<Product> = listOf(),
        val templates: List<NativeTemplate> = listOf(),
        val dsa: DSAConfig? = null
    )

    @Generated
    @Serializable
    data class OptOut(
        val publisherId: String,
        val lazyLoadingOffset: Int = 200,
        val gpsEnabled: Boolean = false,
    )

    @Generated
    @Serializable
    data class Performance(
        val logEvents: Boolean? = false
    )

    sealed class HeaderBidding {

        @Generated
        @Serializable
        data class Criteo(
            val publisherId: String,
            val warmUpAdUnitsAndroid: List<String> = listOf(),
            val warmUpAdUnitsIos: List<String> = listOf(),
            val warmUpSizes: List<Size> = listOf()
        ) : HeaderBidding()
    }

    @Generated
    @Serializable
    data class Size(
        val width: Int,
        val height: Int
    )
}
