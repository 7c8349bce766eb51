/*
 * Models the app info screen as one of three states, each carrying a toolbar title and the share
 * data for the toolbar. Loading and Failure default to the app info title with empty share data.
 * Success has no defaults: every value must be passed in, along with the label-to-value rows shown
 * on screen.
 */
package nl.pellatix.edition.feature.app.info

import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

sealed class AppInfoScreenState {
    abstract val toolbarTitle: ViewDataString
    abstract val appInfoShareViewData: AppInfoShareViewData

    data class Loading(
        override val toolbarTitle: ViewDataString = ResourceString(R.string.AppInfo_Title),
        override val appInfoShareViewData: AppInfoShareViewData = AppInfoShareViewData()
    ) : AppInfoScreenState()

    data class Success(
        override val toolbarTitle: ViewDataString,
        val data: Map<ViewDataString, ViewDataString>,
        override val appInfoShareViewData: AppInfoShareViewData,
    ) : AppInfoScreenState()

    /**
     * The data could not be read; the toolbar still shows the title, with nothing to share.
     */
    data class Failure(
        override val toolbarTitle: ViewDataString = ResourceString(R.string.AppInfo_Title),
        override val appInfoShareViewData: AppInfoShareViewData = AppInfoShareViewData()
    ) : AppInfoScreenState()


}
