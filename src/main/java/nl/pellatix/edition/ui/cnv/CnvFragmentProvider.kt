package nl.pellatix.edition.ui.cnv

import android.content.Context
import androidx.fragment.app.Fragment
import nl.pellatix.edition.util.SingletonHolder

/**
 * Makes the fragment that shows the PDF edition file at [cnvFragment]'s URI (written from its callers:
 * [CnvPsPdfKitFragmentProvider] and the older service locator's registration in ModuleDependencyInjectionClassFactory).
 */
interface CnvFragmentProvider {
    fun cnvFragment(fileUri: String): Fragment

    companion object : SingletonHolder<CnvFragmentProvider, Context>({ CnvPsPdfKitFragmentProvider() })
}
