package be.pellatix.advertising.userprofile.config

import android.content.Context

import be.pellatix.advertising.banner.base.R

/**
 * The profile-config backend the SDK fetches its init config from. Its hosts are settings (string
 * resources `userprofile_init_config_url` and `userprofile_init_config_url_acceptance`), which point
 * at the stand-in server here.
 */
enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * The init URL of this environment for the given [platform].
     */
    fun host(context: Context, platform: Platform): String = when (this) {
        PRODUCTION -> context.getString(R.string.userprofile_init_config_url, platform.profileName)
        ACCEPTANCE -> context.getString(R.string.userprofile_init_config_url_acceptance, platform.profileName)
    }
}
