package auth

import io.reactivex.Single
import retrofit2.http.POST

/** The account service's token request: the JWT (AccessToken) that the DCI service asks for. */
interface AuthApi {
    @POST("auth/token")
    fun getAccessToken(): Single<AccessToken>
}
