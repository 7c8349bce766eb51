/*
 * Opens a URL passed in its launch intent through ExternalContentDialogFragment.openExternalUrl,
 * and finishes once its window detaches. Callers should build the intent with createIntent so that
 * the extra key matches.
 */
package nl.pellatix.edition.ui.url

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import dagger.hilt.android.AndroidEntryPoint

import nl.pellatix.edition.ui.externalcontent.ExternalContentDialogFragment

@AndroidEntryPoint(AppCompatActivity::class)
class UrlActivity : Hilt_UrlActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no url extra, nothing is opened and the activity stays until its window detaches.
        intent.getStringExtra(EXTRA_URL)?.let { url ->
            ExternalContentDialogFragment.openExternalUrl(this@UrlActivity, url)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Finishing here ties the activity's lifetime to its window, so it does not linger after
        // the content closes.
        finish()
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun createIntent(context: Context, url: String): Intent =
            Intent(context, UrlActivity::class.java)
                .putExtra(EXTRA_URL, url)
    }
}
