package widgets

/** Holds the pager an accessibility command moves. */
interface PagerHost {
    val pager: Any
}
