/*
 * Fragment hosting the live service menu in a child container. On first view creation it adds the
 * service menu there, and openMenu later swaps that content for a fragment built from a
 * LiveMenuType and tagged with the type's name. That tag is what isDisplayingSubMenu looks up in
 * the child fragment manager to tell whether the push settings screen is showing. Each view
 * creation also sets the toolbar title and, when the feature manager allows it, colors the toolbar
 * and status bar.
 */
package nl.pellatix.edition.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.pushsettings.PushSettingsFragment
import nl.pellatix.edition.util.PhoneFeatureManager
import nl.pellatix.common.extensions.colorizeStatusBar

class LiveServiceMenuContainerFragment: Fragment() {

    private val featureManager: PhoneFeatureManager by lazy {
        PhoneFeatureManager.getInstance(requireContext())
    }

    enum class LiveMenuType(val fragmentClass: KClass<out Fragment>) {
        LiveMenuMain(LiveServiceMenuContainerFragment::class),
        LiveMenuPushSettings(PushSettingsFragment::class)
    }

    private val isDisplayingPushSettingsMenu: Boolean get() = isDisplayingMenu(LiveMenuType.LiveMenuPushSettings)
    val isDisplayingSubMenu: Boolean get() = isDisplayingPushSettingsMenu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_menu_live_service_container, container, false)

        // The null check keeps a child fragment restored after recreation from being added a
        // second time.
        if (childFragmentManager.findFragmentById(R.id.fragment_live_service_menu) == null)  {
            childFragmentManager.beginTransaction().apply {
                add(R.id.fragment_live_service_menu, ServiceMenuFragment.createInstance())
            }.commit()
        }

        initToolbar(view)
        return view
    }

    private fun initToolbar(rootView: View) = rootView.findViewById<Toolbar>(R.id.toolbar)!!.let { toolbar ->
        toolbar.findViewById<TextView>(nl.pellatix.edition.R.id.toolbar_title)!!.text =
            getString(R.string.Menu_navigation_tabTitle)

        if (featureManager.hasColorizedToolbar) {
            ContextCompat.getColor(requireContext(), R.color.service_toolbar).apply {
                toolbar.setBackgroundColor(this)
                activity?.window?.colorizeStatusBar(this)
            }
        }
    }

    fun openMenu(liveMenuType: LiveMenuType) {
        // createInstance needs a public no-argument constructor on the fragment class. commitNow
        // applies the replacement synchronously, so a tag lookup right afterwards already finds
        // the new fragment.
        val newFragment = liveMenuType.fragmentClass.createInstance()
        val newTag = liveMenuType.name

        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_live_service_menu, newFragment, newTag)
        }.commitNow()
    }

    /**
     * Returns true only when the fragment under the type's tag is a PushSettingsFragment,
     * whichever type is passed in.
     */
    private fun isDisplayingMenu(type: LiveMenuType): Boolean {
        val existingFragment = childFragmentManager.findFragmentByTag(type.name)
        return existingFragment is PushSettingsFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
