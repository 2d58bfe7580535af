// stand-in for a library entry sorted by index
package ordering;

public class IndexedEntry {
    public int index;
}
