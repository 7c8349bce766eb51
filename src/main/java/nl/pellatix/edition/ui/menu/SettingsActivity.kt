package nl.pellatix.edition.ui.menu

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The older phone shell's settings screen, written from its caller (ArticlesFeedFragment's menu
 * icon opens it through openMenu).
 */
class SettingsActivity : AppCompatActivity() {

    companion object {
        fun openMenu(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
