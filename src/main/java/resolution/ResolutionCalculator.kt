package resolution

/**
 * Export size for an aspect mode of the editor (1 = 16:9, 2 = 1:1, 3 = 9:16) from the short and
 * long side of a quality: (1, 1080, 1920) gives 1920x1080, (2, 720, 1280) gives 720x720.
 */
class ResolutionCalculator {
    operator fun invoke(aspectMode: Int, shortSide: Int, longSide: Int): Pair<Int, Int> =
        when (aspectMode) {
            2 -> Pair(shortSide, shortSide)
            3 -> Pair(shortSide, longSide)
            else -> Pair(longSide, shortSide)
        }
}
