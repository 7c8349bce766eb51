/*
 * Wraps a function that builds a T from a Context.
 */
package nl.pellatix.edition

import android.content.Context

class ClassFactory<out T>(val instance: (Context) -> T)
