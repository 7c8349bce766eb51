/*
 * Pairs an Intent with its type so both can be parcelled together.
 */
package nl.garnolin.mcdpg.amalia.util.intent.next

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class AmaliaNextIntent(val intentType: AmaliaNextIntentType, val intent: Intent) : Parcelable
