package nl.pellatix.edition.ui

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBinding
import androidx.core.widget.TextViewCompat
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.google.android.material.textfield.TextInputLayout
import nl.pellatix.edition.ui.tabletedition.widget.ReactComponents

/**
 * The app's own binding adapters that the committed *BindingImpl classes call (written from those callers: the
 * goal-alert team, selected-team and league rows, the webcare form, the tablet edition's top navigation).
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

    /** A view's background colour (the tablet edition's top navigation bindings). */
    @JvmStatic
    fun setBackGround(view: View, @ColorInt color: Int) = view.setBackgroundColor(color)

    /** An image's tint (the top navigation's logo and buttons). */
    @JvmStatic
    fun tintDrawable(view: ImageView, @ColorInt color: Int) = view.setColorFilter(color)

    /** A button's drawables' tint (the large top navigation's buttons). */
    @JvmStatic
    fun tintDrawables(view: TextView, @ColorInt color: Int) =
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))

    /**
     * The top navigation's React Native teaser: started again with the teaser data and the edition's storage path
     * when they or the instance manager changed; nothing is started without a manager.
     */
    @JvmStatic
    fun initRootView(
        view: ReactRootView,
        oldManager: ReactInstanceManager?,
        oldStoragePathPrefix: String?,
        oldTeaserData: Any?,
        manager: ReactInstanceManager?,
        storagePathPrefix: String?,
        teaserData: Any?,
    ) {
        if (manager == null || (manager === oldManager && storagePathPrefix == oldStoragePathPrefix && teaserData == oldTeaserData)) return
        view.unmountReactApplication()
        view.startReactApplication(manager, ReactComponents.TopBarTeaser.reactName, Bundle().apply {
            putString("storagePathPrefix", storagePathPrefix)
            (teaserData as? Bundle)?.let { putBundle("teaser", it) }
        })
    }

    /** The top navigation's React Native teaser, unmounted when its view leaves the window. */
    @JvmStatic
    fun performDetachTopBarTeaser(view: View) {
        (view as? ReactRootView)?.unmountReactApplication()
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
