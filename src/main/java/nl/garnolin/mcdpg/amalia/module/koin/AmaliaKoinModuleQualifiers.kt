/*
 * Builds a Koin qualifier for a module class, named after its simple Java class name.
 */
package nl.garnolin.mcdpg.amalia.module.koin

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import kotlin.reflect.KClass

internal object AmaliaKoinModuleQualifiers {

    fun getQualifier(clazz: KClass<*>): Qualifier = named("AmaliaModule-${clazz.java.simpleName}")
}
