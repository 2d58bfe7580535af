// hands on to the served Kotlin stdlib: kotlin.comparisons.compareValues (nulls first)
package compare;

public final class Comparisons {
    public static int compareNullable(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
