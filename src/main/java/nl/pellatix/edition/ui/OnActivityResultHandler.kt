package nl.pellatix.edition.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * An activity that starts screens for a result through its own launcher (registered before STARTED),
 * so composables and helpers can start them through it.
 */
interface OnActivityResultHandler {
    val resultLauncher: ActivityResultLauncher<Intent>
}
