/*
 * Value wrapper for one int size, equal and hashed by that size alone.
 */
package torvalor.device;

public final class CaptureSize {

    public final int size;

    public CaptureSize(int size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CaptureSize && ((CaptureSize) obj).size == this.size;
    }

    @Override
    public int hashCode() {
        // Equal sizes give equal hashes.
        return  size + 59520;
    }
}
