// Stand-in for the PSPDFKit (Nutrient) PDF SDK's intent builder (com.pspdfkit.ui.PdfActivityIntentBuilder, a
// commercial SDK no registry serves): an intent for the viewer activity with the document as its data.
package com.pspdfkit.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pspdfkit.configuration.activity.PdfActivityConfiguration

class PdfActivityIntentBuilder private constructor(private val context: Context, private val uri: Uri) {
    private var configuration: PdfActivityConfiguration? = null
    private var activityClass: Class<out Activity> = PdfActivity::class.java

    fun configuration(configuration: PdfActivityConfiguration) = apply { this.configuration = configuration }

    fun activityClass(activityClass: Class<out Activity>) = apply { this.activityClass = activityClass }

    fun build(): Intent = Intent(context, activityClass)
        .setData(uri)
        .putExtra(EXTRA_TITLE, configuration?.title)

    companion object {
        const val EXTRA_TITLE = "com.pspdfkit.ui.PdfActivity.TITLE"
        const val EXTRA_PAGE_INDEX = "com.pspdfkit.ui.PdfActivity.PAGE_INDEX"

        @JvmStatic
        fun fromUri(context: Context, vararg documentUri: Uri): PdfActivityIntentBuilder =
            PdfActivityIntentBuilder(context, documentUri.first())
    }
}
