/*
 * Wraps a DataProvider and a configuration as a DocumentState, which rememberDocumentState creates
 * inside rememberSaveable with an initially null saved fragment state. getArguments packs the
 * provider into a single document descriptor and stores it with the configuration in a new Bundle
 * on each call.
 */
package com.pspdfkit.jetpack.compose.interactors

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.providers.DataProvider
import com.pspdfkit.exceptions.NutrientException
import com.pspdfkit.ui.DocumentDescriptor

/**
 * State implementation class that preserves and takes care of [DataProvider] data for state saving.
 * This implementation cannot be provided manually from the outside.
 */
internal class DocumentStateWithDataProvider(
    context: Context,
    val dataProvider: DataProvider,
    configuration: PdfActivityConfiguration,
    override var state: MutableState<Fragment.SavedState?>
) : DocumentState(context, configuration) {

    /**
     * Read from the provider on every access, so it is not cached.
     */
    override val title: String?
        get() = dataProvider.title

    override fun getArguments(): Bundle {
        return Bundle().apply {
            val documentDescriptors: ArrayList<DocumentDescriptor> = arrayListOf()
            // The Parcelable check runs only when arguments are built, so a non-parcelable
            // provider constructs fine but fails here.
            if (dataProvider !is Parcelable) {
                throw NutrientException("The DataProvider must implement Parcelable when used with the PdfActivity.")
            }
            documentDescriptors.add(
                DocumentDescriptor.fromDataProviders(
                    listOf(dataProvider),
                    emptyList(),
                    emptyList()
                )
            )

            // Whatever reads this Bundle must use these same key strings.
            val DOCUMENT_DESCRIPTORS = "Nutri.DocumentDescriptors"
            putParcelableArrayList(DOCUMENT_DESCRIPTORS, documentDescriptors)
            val CONFIGURATION = "Nutri.Configuration"
            putParcelable(CONFIGURATION, configuration)
        }
    }
}
