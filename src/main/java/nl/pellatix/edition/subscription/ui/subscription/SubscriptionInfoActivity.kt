/*
 * Base screen for subscription info. It inflates a view-binding layout and installs its toolbar as
 * the action bar, with an up arrow and no title. It closes with a slide-out-to-right animation.
 */
package nl.pellatix.edition.subscription.ui.subscription

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.pellatix.edition.seduction.R
import nl.pellatix.edition.seduction.databinding.ActivitySubscriptionInfoDpgBinding

abstract class SubscriptionInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySubscriptionInfoDpgBinding

    /**
     * The binding must be assigned before setupToolbar runs, because that method reads the toolbar
     * from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionInfoDpgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.subscriptionInfoToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.subscriptionInfoToolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * The back arrow also calls finish, so it gets the same slide-out animation, with no enter
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }
}
