package nl.garnolin.mcdpg.amalia.theme

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.theme.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.theme.di.themeModules
import kotlin.reflect.KClass

/**
 * Implementation of [AmaliaModule] that provides the Amalia theme.
 *
 * @param theme Theme with properties that specify the look and feel of Amalia.
 */
internal class AmaliaThemeModule (val theme : MCDPGTheme) : AmaliaModule {
    /**
     * Nothing to set up; the theme is exposed through the module instance itself.
     */
    override fun install(context: Context) {
        // NO-OP
    }

    override fun provideKoinModules() = themeModules

    /**
     * The installer installs these before this module.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules
}
