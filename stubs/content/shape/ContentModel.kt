// Plain stand-in for Lottie's Content (internal model type of the served Lottie, under this placeholder name): a
// named piece of an animation's content.
package content.shape

interface ContentModel {
    fun getName(): String?
}
