/*
 * Defines the startup module-setup hook; getInstance returns a new
 * ModuleDependencyInjectionClassFactory on every call.
 */
package nl.pellatix.edition

import android.content.Context

interface ModuleDependencyInjection {

    fun setupModules(applicationContext: Context)

    companion object {
        fun getInstance(): ModuleDependencyInjection = ModuleDependencyInjectionClassFactory()
    }
}
