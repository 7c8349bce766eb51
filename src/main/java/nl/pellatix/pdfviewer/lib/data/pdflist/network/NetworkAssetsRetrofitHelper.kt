/*
 * Builds the Retrofit client for a server endpoint, with Moshi JSON parsing and RxJava 2 call
 * types, and extracts the endpoint's host.
 */
package nl.pellatix.pdfviewer.lib.data.pdflist.network

import com.q42.tolbaaken.Tolbaaken
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkAssetsRetrofitHelper {
    companion object{
        fun getRetrofitInstance(endPoint: String): Retrofit {
            // The endpoint is given without a scheme, and Retrofit requires a base URL that ends
            // in a slash.
            val baseUrl = "https://$endPoint/"

            val moshi = Moshi.Builder().build()

            Tolbaaken.d {"Getting pdf from: $baseUrl"}

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        fun getServerDomain(endPoint: String): String{
            // Keeps the text before the first slash, so "example.org/api/v1" gives "example.org";
            // an endpoint with no slash comes back whole.
            return endPoint.split("/").first()
        }

    }
}
