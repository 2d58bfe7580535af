// Hands on to the served Retrofit RxJava 2 adapter: the obfuscated call-adapter factory name, which
// answers through RxJava2CallAdapterFactory.
package adapter

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

class AdapterFactory(val kind: Int) : CallAdapter.Factory() {
    private val rx = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        rx.get(returnType, annotations, retrofit)
}
