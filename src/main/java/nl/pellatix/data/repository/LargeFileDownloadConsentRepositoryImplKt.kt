/*
 * Parses a stored consent name, using ASK when nothing is stored.
 */
@file:JvmName("LargeFileDownloadConsentRepositoryImplKt")

package nl.pellatix.data.repository

import nl.pellatix.domain.user.downloads.entity.MobileNetworkDownloadConsent

fun String?.toLargeFileDownloadConsent() =
    this?.let {
        // enumValueOf throws IllegalArgumentException for a name that matches no constant.
        enumValueOf<MobileNetworkDownloadConsent>(it)
    } ?: MobileNetworkDownloadConsent.ASK
