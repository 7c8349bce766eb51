/*
 * Lazily builds one shared provider for downloadable Google Fonts through Play services, checked
 * against certificates from a resource array.
 */
@file:JvmName("FontHelperKt")

package be.pellatix.advertising.banner.xandr.util

import androidx.compose.ui.text.googlefonts.GoogleFont
import be.pellatix.advertising.banner.base.R

/**
 * Google fonts provider.
 */
val googleFontProvider: GoogleFont.Provider by lazy {
    GoogleFont.Provider(
        providerAuthority = "com.google.android.gms.fonts",
        providerPackage = "com.google.android.gms",
        certificates = R.array.com_google_android_gms_fonts_certs
    )
}
