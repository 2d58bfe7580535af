// stand-in for a library entry sorted by an int key
package sorting;

public class KeyedEntry {
    public int key;
}
