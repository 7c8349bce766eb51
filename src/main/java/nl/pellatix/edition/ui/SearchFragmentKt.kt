/*
 * Builds the property bundles for the React search component. Both builders set the same keys with
 * fixed values. The success bundle converts the data with toBundle and adds the caller's loading
 * flag, while the initial bundle has an empty result.
 */
@file:JvmName("SearchFragmentKt")

package nl.pellatix.edition.ui

import android.os.Bundle

import androidx.core.os.bundleOf

import nl.pellatix.edition.legacy.util.toBundle

internal fun createSuccessBundle(data: Any, loading: Boolean) = bundleOf().apply {
    putString("storagePathPrefix", "live")
    putInt("bottomInset", 0)
    putInt("statusBarHeight", 0)
    putBoolean("isLoading", loading)
    putBundle("searchResult", data.toBundle())
}

internal fun createInitialBundle() = Bundle().apply {
    putString("storagePathPrefix", "live")
    putInt("bottomInset", 0)
    putInt("statusBarHeight", 0)
    putBoolean("isLoading", false)
    putBundle("searchResult", bundleOf())
}
