// Stand-in for Material's FadeModeEvaluator (internal to the served Material) under its obfuscated name: h = evaluate.
package transition

interface FadeEvaluator {
    fun h(progress: Float, startFraction: Float, endFraction: Float): FadeResult
}
