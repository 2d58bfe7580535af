// Hands on to the served core: services.ContextServices.getSystemService is ContextCompat.getSystemService.
package services

import android.content.Context
import androidx.core.content.ContextCompat

object ContextServices {
    @JvmStatic
    fun <T : Any> getSystemService(context: Context, serviceClass: Class<T>): T = ContextCompat.getSystemService(context, serviceClass)!!
}
