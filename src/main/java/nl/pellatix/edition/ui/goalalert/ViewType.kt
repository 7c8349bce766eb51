/*
 * Maps each goal-alert settings row kind to its layout resource and to a factory that builds its
 * GoalAlertAdapterView from an inflater and a parent.
 */
package nl.pellatix.edition.ui.goalalert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import be.pellatix.android.news.mobilevk.R

enum class ViewType(@LayoutRes val layoutRes: Int, private val factory: (LayoutInflater, ViewGroup) -> GoalAlertAdapterView) {
    Header(R.layout.list_item_ga_settings_header, GoalAlertAdapterView.Companion::toggle),
    Footer(R.layout.list_item_ga_settings_footer, GoalAlertAdapterView.Companion::footer),
    Loading(R.layout.list_item_ga_settings_loading, GoalAlertAdapterView.Companion::loading),
    Division(R.layout.list_item_ga_settings_division, GoalAlertAdapterView.Companion::division);

    /**
     * Builds the row view by passing a LayoutInflater taken from parent's context, together with
     * parent, to this constant's factory. layoutRes is not read here.
     */
    fun inflate(parent: ViewGroup): GoalAlertAdapterView {
        val layoutInflater = LayoutInflater.from(parent.context)
        return factory.invoke(layoutInflater, parent)
    }
}
