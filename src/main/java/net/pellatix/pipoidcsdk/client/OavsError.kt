package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass

/**
 * Read by OavsErrorJsonAdapter, which requires all three fields. Only errorCode and errorMessage are
 * read by OavsRestClient.
 */
@JsonClass(generateAdapter = true)
data class OavsError(
    val errorCode: String,
    val errorType: String,
    val errorMessage: String
)
