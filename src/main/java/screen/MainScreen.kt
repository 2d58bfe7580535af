package screen

/** The photo editor screen's log tag. */
object MainScreen {
    const val TAG = "MainActivity"
}
