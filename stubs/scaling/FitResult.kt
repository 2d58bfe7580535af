// Stand-in for Material's FitModeResult (internal to the served Material): the start and end scales and the current
// start and end sizes of a container transform.
package scaling

class FitResult(
    @JvmField val startScale: Float, @JvmField val endScale: Float,
    @JvmField val startWidth: Float, @JvmField val startHeight: Float,
    @JvmField val endWidth: Float, @JvmField val endHeight: Float,
)
