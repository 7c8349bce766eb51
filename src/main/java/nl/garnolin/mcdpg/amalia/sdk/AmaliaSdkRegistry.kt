/*
 * Keeps one shared registry that pairs a module registry with the SDK settings; init must run
 * before settings is read, or that read throws.
 */
package nl.garnolin.mcdpg.amalia.sdk

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleRegistry

class AmaliaSdkRegistry(
    val moduleRegistry: AmaliaModuleRegistry
) {
    private var settingsState: AmaliaSdkSettings? = null

    val settings: AmaliaSdkSettings
        get() = settingsState ?: throw IllegalStateException("AmaliaSdk is not installed.")

    fun init(settings: AmaliaSdkSettings) {
        // A later call replaces the earlier settings.
        this.settingsState = settings
    }

    companion object {
        @Volatile
        private var INSTANCE: AmaliaSdkRegistry? = null

        /** The same registry as getInstance(), as the older callers read it. */
        @get:JvmName("instance")
        val instance: AmaliaSdkRegistry
            get() = getInstance()

        fun getInstance(): AmaliaSdkRegistry {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock so two racing threads cannot each build a registry.
                INSTANCE ?: AmaliaSdkRegistry(
                    moduleRegistry = AmaliaModuleRegistry()
                ).also { INSTANCE = it }
            }
        }
    }
}
