/*
 * Builds the React Native package's view managers from the standard set. It replaces the stock
 * text view manager with SdkTextViewManager, so text in the article detail uses that manager.
 */
package nl.pellatix.edition.ui.articledetail.reactpackage

import android.view.View
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.shell.MainReactPackage
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.views.text.ReactTextViewManager

class ArticleDetailReactPackage : MainReactPackage() {
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // Swap the default text view manager for the SDK one
        return super.createViewManagers(reactContext).apply {
            // find yields only the first ReactTextViewManager, so only that one entry is removed
            // before the replacement is appended.
            remove(
                find { manager ->
                    manager is ReactTextViewManager
                }
            )
            add(SdkTextViewManager())
        }
    }
}
