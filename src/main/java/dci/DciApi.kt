package dci

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The DCI (device capability) service: the settings for this device's chipset, capability level,
 * model and product, asked for with the account's JWT.
 */
interface DciApi {
    @GET("dci/info")
    fun getDciInfo(
        @Header("Authorization") jwt: String?,
        @Query("chipset") chipset: String?,
        @Query("level") level: Int,
        @Query("model") model: String?,
        @Query("product") product: String?,
        @Query("debug") flag: String,
    ): Single<DciInfo>
}
