package be.pellatix.advertising.banner.builder.util

import android.content.Context

/**
 * A null result means no config could be selected from the given static config string.
 */
fun interface ClientSideConfigSelector<Config> {
    /**
     * Select the correct config from the static config by applying possible config rules.
     */
    fun selectConfig(
        context: Context,
        staticConfig: String,
        clientTargeting: Map<String, Any?>,
    ): Config?
}
