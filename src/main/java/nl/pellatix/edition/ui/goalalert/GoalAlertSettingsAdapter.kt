/*
 * Shows goal alert settings in a RecyclerView: a header row with the main toggle, one row per
 * league, and a footer, or a loading row while data is null. setData replaces the whole data set
 * and redraws every row. The position decides each row's type, and layout resource ids double as
 * view type ids, which viewTypeOf maps back for inflating.
 */
package nl.pellatix.edition.ui.goalalert

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.pellatix.data.datamodel.GoalAlertSettings
import nl.pellatix.edition.ui.databinding.BindableAdapter
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel

class GoalAlertSettingsAdapter(
    private val settingsCallbacks: SettingsViewCallbacks,
    private val model: GoalAlertSettingsViewModel.GoalAlertToggleBindingModel,
) : RecyclerView.Adapter<GoalAlertAdapterView>(), BindableAdapter<GoalAlertSettings> {

    private var data: GoalAlertSettings? = null
    init {
        setHasStableIds(true)
    }

    override fun setData(data: GoalAlertSettings?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        val type = viewTypeForPosition(position)
        // Header, footer and loading occur once, so their layout id alone is stable; division rows
        // add position times 1023, e.g. position 3 gives layoutRes plus 3069.
        return (if (type == ViewType.Division) type.layoutRes + position * 1023 else type.layoutRes).toLong()
    }

    /**
     * Order matters: with null data the count is 2, so position 1 becomes Loading before the
     * last-position check could make it Footer. With three leagues, positions 0 to 4 are header,
     * three divisions, footer.
     */
    private fun viewTypeForPosition(position: Int): ViewType = when {
        position == 0 -> ViewType.Header
        data == null -> ViewType.Loading
        position == itemCount - 1 -> ViewType.Footer
        else -> ViewType.Division
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeForPosition(position).layoutRes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalAlertAdapterView {
        val view = viewTypeOf(viewType).inflate(parent)
        if (view is GoalAlertAdapterView.DivisionSettingsViewHolder) {
            view.setModel(model)
        }
        return view
    }

    override fun getItemCount(): Int {
        return (data?.leagues?.size ?: 0) + HORIZONTAL_RULE_ITEM_COUNT
    }

    override fun onBindViewHolder(holder: GoalAlertAdapterView, position: Int) {
        when (holder) {
            is GoalAlertAdapterView.MainToggleViewHolder -> holder.bind(settingsCallbacks, model, data)
            is GoalAlertAdapterView.DivisionSettingsViewHolder -> holder.bind(data?.leagues?.get(position - 1), settingsCallbacks)
            is GoalAlertAdapterView.FooterViewHolder -> holder.bind(data)
            else -> Unit
        }
    }

    /**
     * Rebinds only the header row, redrawing the main toggle from the current data and model.
     */
    fun restoreMainToggle() {
        notifyItemChanged(0)
    }
}

private fun viewTypeOf(id: Int): ViewType = when (id) {
    ViewType.Header.layoutRes -> ViewType.Header
    ViewType.Footer.layoutRes -> ViewType.Footer
    ViewType.Division.layoutRes -> ViewType.Division
    ViewType.Loading.layoutRes -> ViewType.Loading
    else -> throw IllegalArgumentException("Unknown type $id")
}

/**
 * Items besides the leagues: the header at the start and the footer (or loading item) at the end.
 */
private const val HORIZONTAL_RULE_ITEM_COUNT = 2
