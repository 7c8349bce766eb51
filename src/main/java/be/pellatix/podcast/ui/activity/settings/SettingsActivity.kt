/*
 * Activity that only inflates the settings layout when it is created and adds no logic of its own.
 */
package be.pellatix.podcast.ui.activity.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import be.pellatix.podcast.R

class SettingsActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_settings)
	}
}
