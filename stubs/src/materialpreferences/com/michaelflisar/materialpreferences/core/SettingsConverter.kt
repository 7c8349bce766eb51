// Stand-in for the material-preferences library (not served): turns a value into the type the
// storage holds and back.
package com.michaelflisar.materialpreferences.core

interface SettingsConverter<T : Any, D : Any> {
    fun from(data: D): T

    fun to(data: T): D
}
