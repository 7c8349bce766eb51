/*
 * Maps legal rating labels to their drawable resources; from finds a label by its exact,
 * case-sensitive constant name.
 */
package net.pellatix.watchmen.epg.entity

import androidx.annotation.DrawableRes
import net.pellatix.watchmen.epg.R

enum class LegalIcon(@DrawableRes val drawable: Int) {
    PP(R.drawable.epg_ic_pp),
    PGAL(R.drawable.epg_ic_pg_al),
    PG6(R.drawable.epg_ic_pg_6),
    PG9(R.drawable.epg_ic_pg_9),
    PG12(R.drawable.epg_ic_pg_12),
    PG16(R.drawable.epg_ic_pg_16),
    PG18(R.drawable.epg_ic_pg_18);

    companion object {
        fun from(text: String): LegalIcon? {
            val values = values()
            for (value in values) {
                // Unmatched text such as "pg12" or "PG 12" returns null instead of throwing as
                // valueOf would.
                if (value.name == text) {
                    return value
                }
            }
            return null
        }
    }
}
