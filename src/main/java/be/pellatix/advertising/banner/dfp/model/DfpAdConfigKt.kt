/*
 * Maps a Size to an AdSize with the same width and height.
 */
@file:JvmName("DfpAdConfigKt")

package be.pellatix.advertising.banner.dfp.model

import be.pellatix.advertising.banner.base.Size

import com.google.android.gms.ads.AdSize

internal val Size.toAdSize: AdSize
    get() = AdSize(width, height)
