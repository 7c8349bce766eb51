package nl.garnolin.mcdpg.amalia.core.data.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Shared Gson instance for JSON conversion
 */
object AmaliaGson {
    /**
     * Built on first access and shared so every caller converts JSON identically.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .create()
    }
}
