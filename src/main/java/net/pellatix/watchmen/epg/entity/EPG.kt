package net.pellatix.watchmen.epg.entity

import java.util.Calendar

/**
 * The guide for the period [from]..[to]: every channel with its broadcasts in that period.
 */
data class EPG(
    val from: Calendar,
    val to: Calendar,
    val channels: List<Channel>
)
