package nl.pellatix.edition.ui

import android.app.Activity
import android.view.LayoutInflater
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import nl.pellatix.edition.repositories.article.storagePathPrefix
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

    /** A text given as HTML (written from its caller, ListItemEomNaHeaderBindingImpl); null clears the text. */
    @BindingAdapter("textFromHtml")
    @JvmStatic
    fun textFromHtml(view: TextView, html: String?) {
        view.text = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImageUrl(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** The tablet viewer's pager reports its scrolling to the swipe effect handler (ActivityEditionViewerBindingImpl). */
    @BindingAdapter("sendSwipesTo")
    @JvmStatic
    fun sendSwipesTo(
        pager: androidx.viewpager.widget.ViewPager,
        handler: nl.pellatix.edition.ui.tabletedition.widget.SwipeEffectHandler?
    ) {
        if (handler == null) return
        pager.removeOnPageChangeListener(handler)
        pager.addOnPageChangeListener(handler)
    }

    /** The swipe effect decorators drawn on the tablet viewer's decorator layer (ActivityEditionViewerBindingImpl). */
    @BindingAdapter("sendSwipesTo")
    @JvmStatic
    fun sendSwipesTo(
        layer: nl.pellatix.edition.ui.tabletedition.widget.SwipeEffectDecoratorLayer,
        decorators: ArrayList<nl.pellatix.edition.ui.tabletedition.widget.RelativeSwipeEffectDecorator>?
    ) {
        layer.decorators = decorators.orEmpty()
    }

    /**
     * The tablet viewer's pager shows the edition from the page it is on, with the adapter its callbacks make
     * (ActivityEditionViewerBindingImpl); until all three are set it is left as it is.
     */
    @BindingAdapter("edition", "editionWithCurrentPage", "callbacks")
    @JvmStatic
    fun setEdition(
        pager: androidx.viewpager.widget.ViewPager,
        edition: nl.pellatix.edition.domain.editionviewer.Edition?,
        editionWithCurrentPage: nl.pellatix.edition.domain.editionviewer.EditionWithCurrentPage?,
        callbacks: nl.pellatix.edition.ui.tabletedition.EditionCallbacks?
    ) {
        if (edition == null || editionWithCurrentPage == null || callbacks == null) return
        pager.adapter = callbacks.createPagerAdapter(edition, editionWithCurrentPage.editionArchiveItem.storagePathPrefix())
        pager.setCurrentItem(editionWithCurrentPage.activePage, false)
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
    /**
     * A fragment's layout with its binding (written from its caller, ui/eom SlimEditionFragment): bind inflates
     * it in onCreateView, with the binding class's own bind(View).
     */
    @Suppress("UnusedReceiverParameter")
    inline fun <reified T : ViewBinding> Fragment.binding(@LayoutRes layoutId: Int): Lazy<FragmentBinding<T>> =
        lazy { FragmentBinding(layoutId, T::class.java) }

    class FragmentBinding<T : ViewBinding>(@LayoutRes private val layoutId: Int, private val type: Class<T>) {
        lateinit var binding: T
            private set
        val root: View get() = binding.root

        @Suppress("UNCHECKED_CAST")
        fun bind(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): T {
            val root = inflater.inflate(layoutId, container, false)
            if (attachToRoot) container?.addView(root)
            return (type.getMethod("bind", View::class.java).invoke(null, root) as T).also { binding = it }
        }
    }
}
