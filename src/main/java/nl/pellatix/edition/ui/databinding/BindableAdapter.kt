package nl.pellatix.edition.ui.databinding

/**
 * An adapter that a binding feeds its data to (written from its callers: GoalAlertBindingAdapter's "loadData",
 * GoalAlertSettingsAdapter, GoalAlertFeedAdapter).
 */
interface BindableAdapter<T> {
    fun setData(data: T?)
}
