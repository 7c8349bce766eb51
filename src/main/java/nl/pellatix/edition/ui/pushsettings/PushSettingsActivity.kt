package nl.pellatix.edition.ui.pushsettings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.push.ui.sections.view.PushSettingsScreen
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * The older phone shell's push settings screen (PhoneMainActivity and the service menu start it, with a
 * PushSettingsLocation extra): written from those callers, it shows the app's push settings screen and
 * closes on its back action.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PushSettingsActivity : Hilt_PushSettingsActivity() {

    @Inject
    lateinit var brand: DpgBrand

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(brand = brand, widthSizeClass = rememberWindowSizeClass().widthSizeClass) {
                PushSettingsScreen(onNavigationEvent = { if (it == NavigationEvent.Action.Back) finish() })
            }
        }
    }
}
