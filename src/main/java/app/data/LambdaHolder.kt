/*
 * Holds a function cast to Lambda; a function that is not a Lambda fails the cast at construction.
 */
package app.data

import kotlin.jvm.internal.Lambda

class LambdaHolder(produceNewData: Function1<*, *>) {
    val lambda = produceNewData as Lambda<*>
}
