package urls

import android.content.Context
import java.util.Locale

// The app's legal pages, in the default locale's language (without country) and for this package.
// The same two helpers stand in ViewUtils, which is library code merged by the obfuscator and left
// out of the build.

fun privacyPolicyUrl(context: Context): String =
    "https://redirect.example/privacy/android/?lang=" + Locale.getDefault().language +
        "&application=" + context.applicationContext.packageName

fun termsOfServiceUrl(context: Context): String =
    "https://redirect.example/tos/android/?lang=" + Locale.getDefault().language +
        "&application=" + context.applicationContext.packageName
