/*
 * Hosts the pay wall screen in an activity: it renders the view model's state inside the brand
 * theme and passes navigation events to the injected router. Compose collects viewState in a
 * lifecycle-aware way, and dismiss finishes the activity. Other destinations are routed inside
 * lifecycleScope, so suspending navigation is cancelled when the activity is destroyed. Callers
 * build the launch intent with createIntent, which stores the content type as an extra.
 */
package nl.pellatix.edition.temptation.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.temptation.presentation.ui.PayWallScreen
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme

@AndroidEntryPoint(AppCompatActivity::class)
class PayWallActivity : Hilt_PayWallActivity() {
    val viewModel by viewModels<PayWallViewModel>()

    @Inject
    lateinit var brand: DpgBrand
    @Inject
    lateinit var payWallRouter: PayWallRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first because the Hilt base class injects brand and payWallRouter here,
        // and setContent reads brand.
        super.onCreate(savedInstanceState)

        setContent {
            val windowSizeClass = rememberWindowSizeClass()
            AppTheme(
                brand = brand,
                widthSizeClass = windowSizeClass.widthSizeClass,
            ) {
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                PayWallScreen(
                    state = state,
                    onDismiss = { finish() },
                    onPayWallEvent = ::onPayWallEvent
                )
            }
        }
    }

    fun onPayWallEvent(event: PayWallRouter.Destination) {
        lifecycleScope.launch {
            payWallRouter.navigateTo(activity = this@PayWallActivity, event = event)
        }
    }

    companion object {
        fun createIntent(context: Context, contentType: PayWallContentType): Intent {
            val intent = Intent(context, PayWallActivity::class.java)
            // putExtra accepts contentType only as a Parcelable or Serializable, and the key
            // string is what a reader must use to get it back.
            intent.putExtra("paywall_content_type", contentType)
            return intent
        }
    }
}
