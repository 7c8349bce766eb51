/*
 * Implements report posting by packing the four user inputs into a ReportProblemData and sending
 * it through the injected PostProblemRetrofit inside runRetrofitCall.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.edition.repositories.retrofit.runRetrofitCall
import javax.inject.Inject

internal class ReportProblemRetrofitRepositoryImpl @Inject constructor(
    private val api: PostProblemRetrofit
) : ReportProblemRetrofitRepository {
    override suspend fun postProblemInfo(
        userEmail: String,
        userName: String?,
        userDescription: String,
        deviceInfo: String
    ) {
        // The block runs with api as its receiver, so postProblemReport resolves to the Retrofit
        // call; a null userName passes through unchanged.
        runRetrofitCall(api) {
            postProblemReport(
                ReportProblemData(
                    name = userName,
                    email = userEmail,
                    description = userDescription,
                    deviceInfo = deviceInfo
                )
            )
        }
    }
}
