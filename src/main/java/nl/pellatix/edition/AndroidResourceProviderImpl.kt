/*
 * Delegates each AndroidResourceProvider call one-to-one to the wrapped Resources, so an unknown
 * id fails the way Resources itself fails.
 */
package nl.pellatix.edition

import android.content.res.Resources

import java.io.InputStream

internal class AndroidResourceProviderImpl(private val resources: Resources) : AndroidResourceProvider {
    override fun getString(resId: Int): String = resources.getString(resId)
    override fun getText(resId: Int): CharSequence = resources.getText(resId)
    /**
     * The spread operator forwards the vararg array as separate format arguments; without it, the
     * array would reach Resources as one argument.
     */
    override fun getString(resId: Int, vararg formatArgs: Any?): String = resources.getString(resId, *formatArgs)
    override fun getStringArray(resId: Int): Array<String> = resources.getStringArray(resId)
    override fun openRawResource(resId: Int): InputStream = resources.openRawResource(resId)
}
