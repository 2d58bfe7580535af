package crash

/** The order in which report entries are sorted. */
interface EntryComparator : Comparator<Any?>
