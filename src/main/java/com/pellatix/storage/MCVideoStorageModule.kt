/*
 * Gives JavaScript a string key-value store, registered with React Native as MCPlayerStorage and
 * kept in one private SharedPreferences file. Writes and removals ignore empty keys, and reads
 * return null for them.
 */
package com.pellatix.storage

import android.content.Context
import android.content.SharedPreferences
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * On Android, we back the storage by the [SharedPreferences] class.
 */
class MCVideoStorageModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "MCPlayerStorage"
  }

  /**
   * apply writes in the background. A null value removes the key, because SharedPreferences treats
   * putString with null like remove.
   */
  @ReactMethod
  fun setItem(key: String, value: String?) {
    if (key.isNotEmpty()) {
      getEditor().putString(key, value).apply()
    }
  }

  /**
   * Always resolves and never rejects: the result is null for an empty or unknown key.
   */
  @ReactMethod
  fun getItem(key: String, promise: Promise) {
    if (key.isNotEmpty()) {
      val sharedPreferences = reactContext.getSharedPreferences(STORE_IDENTIFIER, Context.MODE_PRIVATE)
      if (sharedPreferences.contains(key)) {
        promise.resolve(sharedPreferences.getString(key, null))
        return
      }
    }
    promise.resolve(null)
  }

  @ReactMethod
  fun removeItem(key: String) {
    if (key.isNotEmpty()) {
      getEditor().remove(key).apply()
    }
  }

  private fun getEditor(): SharedPreferences.Editor {
    return reactContext.getSharedPreferences(STORE_IDENTIFIER, Context.MODE_PRIVATE).edit()
  }

  companion object {
    /**
     * All three methods must open this same file name to see each other's data.
     */
    private const val STORE_IDENTIFIER = "McVideoPreferences"
  }
}
