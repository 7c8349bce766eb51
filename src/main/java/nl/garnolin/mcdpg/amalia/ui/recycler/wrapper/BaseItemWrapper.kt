package nl.garnolin.mcdpg.amalia.ui.recycler.wrapper

import androidx.databinding.ViewDataBinding
import java.io.Serializable
import nl.garnolin.mcdpg.amalia.ui.BR

/**
 * The [BaseItemWrapper] is used to wrap content items in a recycler view. Each item of the list
 * can be identified by a value derived from its content ([contentId]) and compared by a hash of
 * its content ([contentHash]).
 *
 * @param Binding The data binding type of the item layout.
 */
abstract class BaseItemWrapper<Binding : ViewDataBinding>(
    open val layout: Int,
    val span: Int
) : Serializable {

    /**
     * Assigned only in populate; because it is lateinit, reading it before the first populate
     * throws.
     */
    lateinit var B: Binding
    private var invalid = false
    private var populated = false

    open fun getContentId() = if (invalid) "" else contentId()
    open val contentHash: String get() = if (invalid) "" else contentHash()

    abstract fun contentHash(): String

    abstract fun contentId(): String

    open fun populate(binding: Binding) {
        this.B = binding
        // Binds this item to the wrapper layout variable, and executePendingBindings applies it
        // now rather than on the next frame.
        binding.setVariable(BR.wrapper, this)
        binding.executePendingBindings()
        invalid = false
        populated = true
    }
}
