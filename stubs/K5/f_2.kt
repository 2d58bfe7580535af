// Hands on to the served library RxJava 2: io.reactivex.schedulers.Schedulers under its obfuscated
// name K5.f_2 (b = the io scheduler).
package K5

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object f_2 {
    @JvmField
    val b: Scheduler = Schedulers.io()
}
