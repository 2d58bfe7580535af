// Stand-in for Material's ViewOverlayImpl, which the served Material keeps package-private (so no class elsewhere can
// implement it): the overlay type Dispatcher's view constructor stands for.
package overlay

interface ViewOverlayImpl
