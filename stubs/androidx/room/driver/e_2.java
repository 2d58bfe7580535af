// Stand-in for Room's driver statement that records its bindings (an internal class of Room 2.8,
// not reachable under this name): its SQL (c), the type bound at each position (f: 1 long,
// 2 double, 3 string, 4 blob, 5 null) and the values (p, t, u, v).
package androidx.room.driver;

public class e_2 {
    public String c;
    public int[] f = new int[0];
    public long[] p = new long[0];
    public double[] t = new double[0];
    public String[] u = new String[0];
    public byte[][] v = new byte[0][];
}
