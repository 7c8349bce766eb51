package nl.pellatix.edition.ui.privacywall

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The older service menu's cookie settings screen, written from its caller (ui/menu
 * ServiceMenuNavigationDelegate builds its intent through createInstance).
 */
class MenuPrivacyWallActivity : AppCompatActivity() {

    companion object {
        fun createInstance(context: Context): Intent = Intent(context, MenuPrivacyWallActivity::class.java)
    }
}
