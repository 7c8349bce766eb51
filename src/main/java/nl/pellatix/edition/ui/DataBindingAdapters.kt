package nl.pellatix.edition.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * The app's own binding adapters that the committed *BindingImpl classes call (written from those callers: the
 * goal-alert team, selected-team and league rows, the webcare form).
 */
object DataBindingAdapters {

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImageUrl(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** A required field's hint: its text with the required marker. */
    @BindingAdapter("requiredMarkerHint")
    @JvmStatic
    fun bindRequiredMarkerHint(view: TextInputLayout, @StringRes hint: Int) {
        view.hint = view.context.getString(hint) + " *"
    }

    /**
     * An activity's layout, set as its content view on first use, with its binding (written from its caller,
     * EditionMenuPushSettingsActivity): the binding class's own bind(View).
     */
    inline fun <reified T : ViewBinding> Activity.binding(@LayoutRes layoutId: Int): Lazy<T> = lazy {
        val root = layoutInflater.inflate(layoutId, null)
        setContentView(root)
        T::class.java.getMethod("bind", View::class.java).invoke(null, root) as T
    }
}
