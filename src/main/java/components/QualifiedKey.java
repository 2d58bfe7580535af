/*
 * Map key that pairs a Qualified value with a direct flag; two keys are equal only when both parts
 * match.
 */
package components;

import com.google.firebase.components.Qualified;

public final class QualifiedKey {
    public final Qualified qualified;
    public final boolean direct;

    public QualifiedKey(Qualified qualified, boolean direct) {
        this.qualified = qualified;
        this.direct = direct;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof QualifiedKey)) {
            return false;
        }
        QualifiedKey key = (QualifiedKey) object;
        return key.qualified.equals(this.qualified) && key.direct == this.direct;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields with the odd constant 1000003, and int overflow wraps silently. The
        // two Boolean hash values differ, so keys that differ only in direct usually hash
        // differently.
        return (this.qualified.hashCode() ^ 1000003) * 1000003
                ^ Boolean.valueOf(this.direct).hashCode();
    }
}
