/*
 * Holds a token response that Gson deserializes, with each private field bound to a snake_case
 * JSON key, and gives value equality over all five fields.
 */
package auth

import com.google.gson.annotations.SerializedName

class AccessToken {
    @SerializedName("access_token")
    private var accessToken: String? = null

    @SerializedName("edition")
    private var edition: String? = null

    @SerializedName("market_id")
    private var marketId: String? = null

    @SerializedName("expires_in")
    private var expiresIn = 0

    @SerializedName("scope")
    private var scope: String? = null


    /**
     * Only the token string is exposed, while the other fields are read solely by equals, hashCode
     * and toString.
     */
    fun getAccessToken(): String? {
        return accessToken
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessToken) return false

        val token = other
        if (accessToken != token.accessToken) return false
        if (edition != token.edition) return false
        if (marketId != token.marketId) return false
        if (expiresIn != token.expiresIn) return false
        return scope == token.scope
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable String yields 0 for null, so a partly filled response
        // still hashes; fields are mixed with the multiplier 31 in the same order equals compares
        // them.
        var result: Int = accessToken.hashCode()
        result = 31 * result + edition.hashCode()
        result = 31 * result + marketId.hashCode()
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + scope.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccessToken{" +
                "accessToken='" + accessToken + '\'' +
                ", edition='" + edition + '\'' +
                ", market_id='" + marketId + '\'' +
                ", expiresIn=" + expiresIn +
                ", scope='" + scope + '\'' +
                '}'
    }
}
