package be.pellatix.tracking.config

import android.content.Context

import be.pellatix.tracking.base.annotation.InDocumentation

@InDocumentation
enum class Environment {

    /**
     * Select [PRODUCTION] environment.
     */
    PRODUCTION,

    /**
     * Select [ACCEPTANCE] environment.
     */
    ACCEPTANCE;

    /**
     * Returns the init URL for the selected [Environment]. The intended [Platform] must be given.
     *
     * @param platform For which the configuration is requested.
     */
    fun host(context: Context, platform: Platform): String = when (this) {
        // The platform's profileName is inserted as a path segment, and both hosts share the same
        // path layout. The hosts are settings (string resources), pointed at the stand-in server here.
        PRODUCTION -> context.getString(R.string.tracking_init_config_url, platform.profileName)
        ACCEPTANCE -> context.getString(R.string.tracking_init_config_url_acceptance, platform.profileName)
    }
}
