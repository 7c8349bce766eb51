package nl.garnolin.mcdpg.video.ui.rn.ext

import android.app.Activity
import android.widget.Toast

/**
 * Shows message as a long toast (written from its caller, MCDPGAmaliaVideoUIModule).
 */
fun Activity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
