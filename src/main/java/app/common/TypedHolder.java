package app.common;

/**
 * A pair of values handed to listeners as one object (the obfuscator merged several such holders
 * into this name); the review prompt keeps its screen in primary and its preferences in
 * secondary.
 */
public class TypedHolder {
    public final Object primary;
    public final Object secondary;

    /** The kind of pair (0 unless given). */
    public final int kind;

    public TypedHolder(Object primary, Object secondary) {
        this(0, primary, secondary);
    }

    public TypedHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
}
