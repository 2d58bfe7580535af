// stand-in for a library entry sorted by rank
package task;

public class RankedEntry {
    public int rank;
}
