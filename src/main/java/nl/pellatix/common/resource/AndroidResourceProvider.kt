package nl.pellatix.common.resource

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import java.io.InputStream

/**
 * The AndroidResourceProvider is a simple interface that decouples the existence of an Android [Context] from ViewModel
 * instantiation.
 */
interface AndroidResourceProvider {
    fun getString(@StringRes resId: Int): String
    /**
     * The caller owns the returned stream and must close it.
     */
    fun openRawResource(@RawRes resId: Int): InputStream
}
