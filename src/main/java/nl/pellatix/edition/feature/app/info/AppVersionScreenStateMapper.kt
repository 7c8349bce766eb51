/*
 * Turns an AppInfo into the Success state: a title, a map from label resources to display values,
 * and share data for the toolbar. A missing push token, advertisement id or user id becomes a "not
 * available" string. A missing Firebase id becomes empty text instead.
 */
package nl.pellatix.edition.feature.app.info

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domain.data.app.info.model.AppInfo
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

class AppVersionScreenStateMapper @Inject constructor() {
    operator fun invoke(appInfo: AppInfo): AppInfoScreenState {
        val pushToken = appInfo.pushToken?.let{RawString(it)} ?: ResourceString(R.string.AppInfo_NotAvailable)
        val adId = appInfo.advertisementId?.let{RawString(it)} ?: ResourceString(R.string.AppInfo_NotAvailable)
        // Unlike the push token and advertisement id, an empty user id also counts as missing.
        // Both null and "" lead to the "not available" string.
        val userId = appInfo.userId?.ifEmpty { null }?.let{RawString(it)} ?: ResourceString(R.string.AppInfo_NotAvailable)

        return AppInfoScreenState.Success(
            toolbarTitle = ResourceString(R.string.AppInfo_Title),
            data = mapOf(
                ResourceString(R.string.AppInfo_AppName_title) to RawString(appInfo.appName),
                ResourceString(R.string.AppInfo_AppVersion_title) to RawString(appInfo.appVersion),
                ResourceString(R.string.AppInfo_UserId_title) to userId,
                ResourceString(R.string.AppInfo_PushToken_title) to pushToken,
                ResourceString(R.string.AppInfo_FirebaseId_title) to RawString(appInfo.firebaseInstanceId.orEmpty()),
                ResourceString(R.string.AppInfo_AdvertisementId_title) to adId,
                ResourceString(R.string.AppInfo_DeviceName_title) to RawString(appInfo.deviceName),
                ResourceString(R.string.AppInfo_OSVersion_title) to RawString(appInfo.androidVersion),
            ),
            appInfoShareViewData = appInfoShareViewData(appInfo),
        )
    }


    /**
     * The share message is AppInfo's own toString text, not the labelled rows above. The toolbar
     * gets a single Share icon.
     */
    fun appInfoShareViewData(info: AppInfo) = AppInfoShareViewData(
        shareEvent = ShareEvent.ViewData(
            shareTitle = ResourceString(nl.pellatix.edition.feature.component.toolbar.R.string.ArticleDetail_share_title),
            shareMessage = RawString(info.toString())
        ),
        toolbarActions = ToolbarViewData.Actions.Icons(ToolbarViewData.ToolbarAction.Share),
    )
}
