/*
 * Hosts the debug tracking screen. Hilt injects the brand, and the Compose content then wraps
 * DebugTrackingScreen in the app theme for that brand and the current window width class.
 */
package nl.pellatix.edition.debug.tracking.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.debug.tracking.presentation.ui.DebugTrackingScreen
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme

@AndroidEntryPoint(AppCompatActivity::class)
public class DebugTrackingActivity : Hilt_DebugTrackingActivity() {
    /**
     * Set by Hilt field injection; reading it before injection throws.
     */
    @Inject
    public lateinit var brand: DpgBrand

    override fun onCreate(savedInstanceState: Bundle?) {
        // The generated Hilt base class injects fields during this call, so brand is only ready
        // after it returns.
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(
                brand = brand,
                widthSizeClass = rememberWindowSizeClass().widthSizeClass,
            ) {
                DebugTrackingScreen()
            }
        }
    }
}
