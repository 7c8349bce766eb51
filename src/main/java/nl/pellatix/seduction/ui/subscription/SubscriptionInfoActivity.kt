/*
 * Abstract activity that shows subscription information. onCreate inflates the layout, configures
 * the toolbar, then fills SubscriptionInfoView with a model built from string resources. Every
 * exit goes through finish, which plays the slide-out animation.
 */
package nl.pellatix.seduction.ui.subscription

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import nl.pellatix.seduction.R

internal abstract class SubscriptionInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_info_dpg)

        setupToolbar()

        // The non-null assertion throws NullPointerException if the layout lacks this view.
        findViewById<SubscriptionInfoView>(R.id.component_subscription_info)!!.updateView(
            SubscriptionInfoShowModel.fromResourcesStrings(resources)
        )
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.subscriptionInfoToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.subscriptionInfoToolbar)!!.setNavigationOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    this@SubscriptionInfoActivity.finish()
                }
            }
        )
    }

    /**
     * Passing 0 as the enter animation plays only the slide-out to the right. This happens for the
     * toolbar's up button and for any other finish call.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }
}
