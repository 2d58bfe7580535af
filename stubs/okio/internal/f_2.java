// stand-in for Okio's zip entry, sorted by its path (a)
package okio.internal;

public class f_2 {
    public String a;
}
