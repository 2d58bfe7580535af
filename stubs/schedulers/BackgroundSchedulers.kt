// Hands on to the served library RxJava 2: Schedulers.io under the name BackgroundSchedulers.io.
package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object BackgroundSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()
}
