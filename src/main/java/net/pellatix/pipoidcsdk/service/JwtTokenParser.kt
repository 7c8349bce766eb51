package net.pellatix.pipoidcsdk.service

import android.util.Log

import com.nimbusds.jwt.SignedJWT

import java.util.Date

import net.pellatix.pipoidcsdk.model.Userinfo

class JwtTokenParser {
    /**
     * Get a custom non-string claim from a JWT
     * @return the claimValue of claimName (class Any) from the JWT, or null when the JWT lacks it
     */
    fun getNonStringClaimFromToken(token: String, claimName: String): Any? {
        return SignedJWT.parse(token).jwtClaimsSet.getClaim(claimName)
    }

    /**
     * Get the sessionId from the IDToken
     * @return the sessionId from the IDToken
     */
    fun getSessionIdFromToken(token: String): String {
        // Returns the claim's text form, so a non-string sessionId also comes back as a String.
        return getNonStringClaimFromToken(token, "sessionId").toString()
    }

    /**
     * Get the email address from the IDToken
     * @return the email address from the IDToken
     */
    fun getEmailFromToken(token: String): String {
        return getNonStringClaimFromToken(token, "email").toString()
    }

    /**
     * Get the expiration time from the idToken
     * @return the expiration time from the idToken
     */
    fun getExpirationTimeFromToken(token: String): Date {
        return SignedJWT.parse(token).jwtClaimsSet.expirationTime
    }

    /**
     * Get the state of the given token
     * @return a TokenState
     */
    fun getSignedTokenState(token: String): TokenState {
        return try {
            val parsedToken = SignedJWT.parse(token)

            Log.d("PIPOIDC_MODULE", "token state: ${parsedToken.state}")
            Log.d("PIPOIDC_MODULE", "with expiration: ${parsedToken.jwtClaimsSet.expirationTime}.")
            val now = Date()
            // A token without exp throws here and ends as INVALID. before() is strict, so a token
            // expiring this exact millisecond still counts as VALID.
            if (parsedToken.jwtClaimsSet.expirationTime.before(now)) {
                Log.d("PIPOIDC_MODULE", "Token with keyId ${parsedToken.header.keyID} is expired since ${parsedToken.jwtClaimsSet.expirationTime}.")
                TokenState.EXPIRED
            } else {
                Log.d("PIPOIDC_MODULE", "Token with keyId ${parsedToken.header.keyID} is valid.")
                TokenState.VALID
            }
        } catch (e: Throwable) {
            Log.e("PIPOIDC_MODULE", "Unable to parse token", e)
            TokenState.INVALID
        }
    }

    fun parseUserinfoToken(userinfoToken: String): Userinfo {
        try {
            val jwt = SignedJWT.parse(userinfoToken)
            val claims = jwt.jwtClaimsSet.claims
            return Userinfo(
                accountId = claims["sub"].toString(),
                email = claims["email"].toString(),
                emailVerified = claims["email_verified"] != false,
                firstName = claims["given_name"]?.toString(),
                lastName = claims["family_name"]?.toString(),
                gender = claims["gender"]?.toString(),
                birthdate = claims["birthdate"]?.toString(),
                country = claims["country"]?.toString(),
                postalCode = claims["postal_code"]?.toString(),
                streetAddress = claims["street_address"]?.toString(),
            )
        } catch (e: Exception) {
            Log.e("PIPOIDC_MODULE", "Unable to parse userinfoToken because ${e.message}", e)
            // Logged and rethrown, so the caller still decides how to handle a bad token.
            throw e
        }
    }
}
