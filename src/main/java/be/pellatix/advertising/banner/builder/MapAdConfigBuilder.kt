/*
 * Turns a raw static config map into an AdConfig. The version-override selector first picks the
 * effective config, its "provider" string is read, and the config is handed to the matching
 * provider builder. All five collaborators are constructor parameters with map-based defaults, so
 * any one of them can be replaced. Every exception raised along the way, including one from a
 * provider builder, reaches the caller as a ParsingException.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.ParsingException
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.builder.dfp.DfpAdConfigBuilder
import be.pellatix.advertising.banner.builder.dfp.DfpMapAdConfigBuilder
import be.pellatix.advertising.banner.builder.outbrain.OutbrainAdConfigBuilder
import be.pellatix.advertising.banner.builder.outbrain.OutbrainMapAdConfigBuilder
import be.pellatix.advertising.banner.builder.melsadex.MelsadexAdConfigBuilder
import be.pellatix.advertising.banner.builder.melsadex.MelsadexMapAdConfigBuilder
import be.pellatix.advertising.banner.builder.util.MapVersionOverrideConfigSelector
import be.pellatix.advertising.banner.builder.util.VersionOverrideConfigSelector
import be.pellatix.advertising.banner.builder.xandr.XandrAdConfigBuilder
import be.pellatix.advertising.banner.builder.xandr.XandrMapAdConfigBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.banner.model.AdType

class MapAdConfigBuilder(
    val dfpAdConfigBuilder: DfpAdConfigBuilder<Map<String, Any>, Map<String, Boolean>> = DfpMapAdConfigBuilder(),
    val outbrainAdConfigBuilder: OutbrainAdConfigBuilder<Map<String, Any>> = OutbrainMapAdConfigBuilder(),
    val melsadexAdConfigBuilder: MelsadexAdConfigBuilder<Map<String, Any>> = MelsadexMapAdConfigBuilder(),
    val xandrAdConfigBuilder: XandrAdConfigBuilder<Map<String, Any>, Map<String, Boolean>> = XandrMapAdConfigBuilder(),
    val versionOverrideConfigSelector: VersionOverrideConfigSelector<Map<String, Any>> = MapVersionOverrideConfigSelector()
) {

    fun build(
        staticConfig: Map<String, Any>,
        consents: Map<String, Boolean>,
        iabConsentString: String,
        clientTargeting: Map<String, String>
    ): AdConfig {

        return try {
            // Selection runs before the provider lookup. The provider and every field the builders
            // read therefore come from the selected config, not from the raw staticConfig.
            val selectedConfig = versionOverrideConfigSelector.selectConfig(staticConfig)
            val providerString = try {
                // A missing key (null cast to String) and a non-string value both make this cast
                // throw. Both cases land in the catch, which logs the map and rethrows; the outer
                // catch then wraps that exception too.
                selectedConfig["provider"] as String
            } catch (exception: Exception) {
                val errorMesssage = "Key: 'provider' was not found in $selectedConfig"
                warn(errorMesssage)
                throw Exception(errorMesssage, exception)
            }

            // The when is the return value and has no else branch, so these four cases cover every
            // value toGenericAdType can return.
            when (AdType.toGenericAdType(providerString)) {
                AdType.DFP -> {
                    dfpAdConfigBuilder.build(
                        staticConfig = selectedConfig,
                        consents = consents,
                        iabConsentString = iabConsentString,
                        clientTargeting = clientTargeting
                    )
                }
                // Melsadex and Outbrain get only the config. Consents, the IAB string and client
                // targeting are not passed to them.
                AdType.MELSADEX -> {
                    melsadexAdConfigBuilder.build(
                        staticConfig = selectedConfig,
                    )
                }
                AdType.OUTBRAIN -> {
                    outbrainAdConfigBuilder.build(
                        staticConfig = selectedConfig,
                    )
                }
                // Xandr receives consents and client targeting but not the IAB consent string.
                // Only DFP receives all four inputs.
                AdType.XANDR -> {
                    xandrAdConfigBuilder.build(
                        staticConfig = selectedConfig,
                        consents = consents,
                        clientTargeting = clientTargeting
                    )
                }
            }
        } catch (e: Exception) {
            // The original exception is kept as the cause, so the specific message built above can
            // still be read from the ParsingException.
            throw ParsingException(e)
        }
    }

    companion object
}
