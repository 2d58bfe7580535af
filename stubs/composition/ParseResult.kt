// Hands on to the served Lottie: a parse result.
package composition

typealias ParseResult = com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>
