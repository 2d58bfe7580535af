// stand-in for a Room schema-info entry sorted by its name (a)
package androidx.room.util;

public class e_2 {
    public String a;
}
