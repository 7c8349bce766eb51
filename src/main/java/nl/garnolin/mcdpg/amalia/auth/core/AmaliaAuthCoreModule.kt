/*
 * Plugs the auth core into the Amalia module system by handing over its Koin definitions and its
 * generated set of required modules. It also holds the auth provider, which is
 * MCDPGDefaultAuthProvider when none is passed. Installing it does no extra work.
 */
package nl.garnolin.mcdpg.amalia.auth.core

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.auth.core.deps.RequiredDependenciesGenerated

import nl.garnolin.mcdpg.amalia.auth.core.di.authModules
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

import kotlin.reflect.KClass

class AmaliaAuthCoreModule(
    val authProvider: MCDPGAuthProvider = MCDPGDefaultAuthProvider()
) : AmaliaModule {

    override fun provideKoinModules(): List<Module> = authModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
    }
}
