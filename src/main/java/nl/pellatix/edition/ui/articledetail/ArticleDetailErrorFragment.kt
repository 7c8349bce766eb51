/*
 * Shows an article load error by starting the ArticleDetail React component with props that carry
 * an error title and description. The description comes in through the arguments built by
 * createArgs or createInstance and is read in onCreate. It is passed to React in onViewCreated,
 * after onCreateView has found the root view. The React application is unmounted when a new view
 * replaces the old one and when the fragment is destroyed.
 */
package nl.pellatix.edition.ui.articledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import be.pellatix.android.news.mobilevk.R
import com.facebook.react.ReactRootView
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.ReactNativeHostFactory
import nl.pellatix.edition.domain.articledetail.ArticleResource
import nl.pellatix.edition.ui.tabletedition.widget.ReactComponents
import androidx.fragment.app.Fragment

class ArticleDetailErrorFragment : Fragment() {

    private var reactRootView: ReactRootView? = null
    private var errorDescription: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Stays null when the fragment has no arguments, and React then gets a null
            // description.
            errorDescription = getString(KEY_ERROR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater
            .inflate(R.layout.fragment_article_detail, container, false)
            .also { rootView ->
                reactRootView?.unmountReactApplication()
                reactRootView =
                    rootView.findViewById<ReactRootView>(R.id.article_detail_rootview)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Creating ArticleDetailFragment", null, TolbaakenLogLevel.Info)
        }
        super.onViewCreated(view, savedInstanceState)

        val reactNativeInstanceManager =
            ReactNativeHostFactory.getInstance(requireActivity()).reactNativeInstanceManager
        // Starts from the shared article props and adds an error bundle whose title is the
        // localized load-error string.
        val props = requireContext().createArticleDetailProps().apply {
            putBundle(
                "error", bundleOf(
                    "description" to errorDescription,
                    "title" to ArticleResource.ArticleStringRes.ERROR_LOAD_ERROR.get(requireContext())
                )
            )
        }

        reactRootView?.id = View.NO_ID

        // Throws if the layout has no view with the root view id, because onCreateView then leaves
        // the field null.
        reactRootView!!.startReactApplication(
            reactNativeInstanceManager,
            ReactComponents.ArticleDetail.reactName,
            props
        )
    }

    override fun onDestroy() {
        reactRootView?.unmountReactApplication()
        super.onDestroy()
    }

    companion object {
        private const val KEY_ERROR = "errorDescription"

        fun createArgs(errorData: String): Bundle = bundleOf(
            KEY_ERROR to errorData
        )

        fun createInstance(errorData: String): ArticleDetailErrorFragment =
            ArticleDetailErrorFragment().apply {
                arguments = createArgs(errorData)
            }
    }
}
