/*
 * A parcelable ordered list of typed intents, carried as one value.
 */
package nl.garnolin.mcdpg.amalia.util.intent.next

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class AmaliaNextIntentStack(val values: List<AmaliaNextIntent>) : Parcelable
