/*
 * An abstraction over Android resource lookups, so callers can fetch strings, text, arrays and raw
 * streams through an interface.
 */
package nl.pellatix.edition

import android.content.Context

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

import java.io.InputStream

import nl.pellatix.common.utils.SingletonHolder

interface AndroidResourceProvider {

    fun getString(@StringRes resId: Int): String
    fun getText(@StringRes resId: Int): CharSequence
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String
    fun getStringArray(@ArrayRes resId: Int): Array<String>
    fun openRawResource(resId: Int): InputStream

    /**
     * getInstance comes from SingletonHolder; its factory wraps the given Context's Resources in
     * AndroidResourceProviderImpl.
     */
    companion object : SingletonHolder<AndroidResourceProvider, Context>({ AndroidResourceProviderImpl(it.resources) })
}
