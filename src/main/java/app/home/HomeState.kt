package app.home

/** A Home page's playback state; the page handler (HomeStateHandler#2) acts on each. */
abstract class HomeState {
    override fun toString(): String = javaClass.simpleName
}

object HomeStateIdle : HomeState()

object HomeStatePaused : HomeState()

object HomeStateStopped : HomeState()

/** Busy remembers the state before it; Ready goes back to it (StateChangeHandler). */
object HomeStateBusy : HomeState()

object HomeStateReady : HomeState()
