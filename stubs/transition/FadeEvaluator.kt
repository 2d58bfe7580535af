// Stand-in for Material's FadeModeEvaluator (internal to the served Material): h and createColors are its evaluate
// under the two names the merged classes q_2 and Dispatcher give it; each answers one, the other hands on.
package transition

interface FadeEvaluator {
    fun h(progress: Float, startFraction: Float, endFraction: Float): FadeResult = createColors(progress, startFraction, endFraction)
    fun createColors(progress: Float, rangeStart: Float, rangeEnd: Float): FadeResult = h(progress, rangeStart, rangeEnd)
}
