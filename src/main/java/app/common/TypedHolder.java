package app.common;

/**
 * A pair of values handed to listeners as one object (the obfuscator merged several such holders
 * into this name); the review prompt keeps its screen in primary and its preferences in
 * secondary.
 */
public class TypedHolder {
    public final Object primary;
    public final Object secondary;

    public TypedHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** SharedState's form: its kind (14) picks nothing here. */
    public TypedHolder(int kind, Object primary, Object secondary) {
        this(primary, secondary);
    }
}
