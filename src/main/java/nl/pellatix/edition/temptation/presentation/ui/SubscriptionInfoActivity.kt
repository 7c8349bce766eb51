/*
 * Activity that shows a subscription-info layout with a toolbar whose up arrow closes it. onCreate
 * sets the content view before setupToolbar because the toolbar is looked up in that layout. Every
 * finish plays a slide-out-to-right exit animation with no enter animation.
 */
package nl.pellatix.edition.temptation.presentation.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import nl.pellatix.edition.feature.component.temptation.R

class SubscriptionInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_info_dpg)
        setupToolbar()
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.subscriptionInfoToolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }
}
