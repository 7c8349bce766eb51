package nl.pellatix.edition.ui.cnv

import android.content.Context
import android.content.Intent
import nl.pellatix.data.cnv.model.CnvInfo
import nl.pellatix.data.cnv.model.getPublicationDate
import nl.pellatix.domain.cnv.pdf.data.enity.toLong
import nl.pellatix.feature.cnv.viewer.main.CnvBrowserActivity

/**
 * The older classic-paper viewer's entry (written from its caller, ui/eom SlimEditionFragment's startOldCnv):
 * the classic paper opens in the current browser, CnvBrowserActivity, by its publication date; without a
 * cnvDate the browser opens its list. The edition's name and date are not needed there.
 */
object CnvActivity {
    @Suppress("UNUSED_PARAMETER")
    fun createIntent(context: Context, name: String, date: String, cnvInfo: CnvInfo): Intent =
        CnvBrowserActivity.createIntent(context, cnvInfo.getPublicationDate()?.toLong() ?: 0L)
}
