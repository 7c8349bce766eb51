package nl.garnolin.mcdpg.amalia.ui.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

/**
 * A list of [BaseItemWrapper]s, each inflated from its layout with data binding and populated
 * with its binding. Subclasses build the list in [invalidateData] and hand it to [setData].
 */
abstract class BaseRecyclerAdapter(
    context: Context,
    protected val rv: RecyclerView,
) : RecyclerView.Adapter<BaseRecyclerAdapter.BindingHolder>() {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val inflater = LayoutInflater.from(context)
    private var data: List<BaseItemWrapper<*>> = emptyList()
    private val pendingUpdate = Runnable { invalidateData() }

    abstract fun invalidateData()

    fun setData(items: List<BaseItemWrapper<*>>) {
        data = items
        notifyDataSetChanged()
    }

    /**
     * Runs [invalidateData] once after [delayMs], however often it is asked for meanwhile.
     */
    fun postPendingUpdate(delayMs: Long) {
        rv.removeCallbacks(pendingUpdate)
        rv.postDelayed(pendingUpdate, delayMs)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        (data[position] as BaseItemWrapper<ViewDataBinding>).populate(holder.binding)
    }
}
