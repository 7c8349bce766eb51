/*
 * Checks the domain Result helpers. map and mapError change only their own side, and toResultOf
 * turns a kotlin.Result into ResultOf, where a 401 HTTP failure becomes LoginRequired.
 */
package nl.pellatix.domain.base

import nl.pellatix.domain.NetworkApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResultExtensionsTest {

    @Test
    fun mapsSuccessAndErrorOfResult() {
        val doubled: Result<Int, String> = success(21).map { it * 2 }
        // "bad" has length 3, so the result is Error(3).
        val failed: Result<Int, Int> = "bad".error().mapError { it.length }

        assertEquals(42, doubled.getSuccessValueOrNull())
        assertEquals(Result.Error(3), failed)
        assertNull(failed.getSuccessValueOrNull())
    }

    @Test
    fun toResultOfTurnsFailuresIntoDomainErrors() {
        // "page" has length 4, so the result is Success(4).
        val ok = kotlin.Result.success("page").toResultOf().map { it.length }
        val unauthorized = kotlin.Result.failure<String>(
            NetworkApiException.NetworkApiHttpException(body = "", responseCode = 401)
        ).toResultOf().mapError { it.generateGeneralDomainError() }

        assertEquals(ResultOf.Success(4), ok)
        assertEquals(ResultOf.Error(GeneralDomainError.LoginRequired), unauthorized)
    }
}
