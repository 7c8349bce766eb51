/*
 * Contract for a view that reports pull-to-refresh loading state and handles refresh requests.
 */
package nl.pellatix.edition.ui.goalalert

interface GoalAlertView {

    fun isPullToRefreshLoading(loading: Boolean, loadingReason: Any): Boolean
    fun onRefresh()

}
