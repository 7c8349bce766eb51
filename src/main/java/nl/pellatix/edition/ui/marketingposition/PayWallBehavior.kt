/*
 * Provides two ways to present a pay wall: swapping a pay-wall fragment into a container view, or
 * launching a separate activity. Callers choose one through the companion factories, and the
 * marketing-result extensions dispatch on the concrete type.
 */
package nl.pellatix.edition.ui.marketingposition

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.pellatix.temptationsdk.data.model.ResolveResponse
import nl.pellatix.edition.ui.marketingposition.activity.MarketingPositionPayWallActivity
import nl.pellatix.edition.ui.marketingposition.fragment.MarketingPositionFragmentBuilder

sealed class PayWallBehavior {

    companion object {
        fun ofEmbeddedViewId(@IdRes fullScreenContainerId: Int): PayWallBehavior =
            EmbeddedPayWall(fullScreenContainerId)

        fun ofExternalActivity(context: Context, resultIntent: Intent?, startActivity: (Intent) -> Unit): PayWallBehavior =
            ExternalActivity(context, resultIntent, startActivity)
    }

    class EmbeddedPayWall(@IdRes private val containerId: Int): PayWallBehavior() {
        fun showPayWall(fragmentManager: FragmentManager, isEditionScope: Boolean, response: ResolveResponse) {
            val fragment = MarketingPositionFragmentBuilder
                .createPayWallInstance(response.rawResponse, isEditionScope)
            // replace drops whatever fragment occupies containerId, and commit is asynchronous, so
            // the pay wall appears once the transaction runs.
            fragmentManager
                .beginTransaction()
                .replace(containerId, fragment)
                .commit()
        }
    }

    class ExternalActivity(private val context: Context, private val resultIntent: Intent?, private val startActivity: (Intent) -> Unit): PayWallBehavior() {
        fun showPayWall(response: ResolveResponse) {
            // The intent carries the raw response and the optional result intent, and starting it
            // is left to the supplied lambda.
            MarketingPositionPayWallActivity.createArticleIntent(context, resultIntent, response.rawResponse)
                .also { startActivity(it) }
        }
    }
}
