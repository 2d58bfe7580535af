// Hands on to the served library RxAndroid 2: AndroidSchedulers under its obfuscated name C5.b_2
// (a = mainThread).
package C5

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object b_2 {
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
