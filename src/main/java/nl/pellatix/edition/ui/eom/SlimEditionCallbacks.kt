/*
 * Actions that edition rows report to their host: cnv and teaser selection, notification handling,
 * and header or edition clicks.
 */
package nl.pellatix.edition.ui.eom

import nl.pellatix.data.cnv.model.CnvInfo
import nl.pellatix.data.datamodel.eom.SlimTeaser

interface SlimEditionCallbacks {
    fun onDismissNotificationMessage()
    fun onCnvSelected(cnvInfo: CnvInfo)
    fun onOpenNotificationSettings()
    fun onHeaderTextClicked()
    fun onSelectEditionClicked()
    fun onTeaserSelected(teaser: SlimTeaser)
}
