package be.pellatix.advertising.banner.config

import android.content.Context

import be.pellatix.advertising.banner.base.R
import be.pellatix.advertising.banner.base.annotation.InDocumentation

/**
 * The ad-config backend the SDK fetches its init config from. Its hosts are settings (string
 * resources `ads_init_config_url` and `ads_init_config_url_acceptance`), which point at the
 * stand-in server here.
 */
@InDocumentation
enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * The init URL of this environment for the given [platform].
     */
    fun host(context: Context, platform: Platform): String = when (this) {
        PRODUCTION -> context.getString(R.string.ads_init_config_url, platform.profileName)
        ACCEPTANCE -> context.getString(R.string.ads_init_config_url_acceptance, platform.profileName)
    }
}
