// Stand-in for the material-preferences library (not served): the one-time set-up that hands the
// application context to the storages, and the caching switch a setting may take.
package com.michaelflisar.materialpreferences.core.initialisation

import android.content.Context

object SettingSetup {
    const val ENABLE_CACHING: Boolean = true

    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
