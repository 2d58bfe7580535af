/*
 * Binding with no variables and no observed fields. setVariable accepts any id and returns true,
 * onFieldChange never reports a change, and executeBindings only clears dirtyFlags. invalidateAll
 * sets a single bit, so hasPendingBindings reports true until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class MusicRoomBinding extends BaseBinding {

    /**
     * Maps five view ids to binding indexes 1 through 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362155, 1);
        sViewsWithIds.put(2131362507, 2);
        sViewsWithIds.put(2131362508, 3);
        sViewsWithIds.put(2131362352, 4);
        sViewsWithIds.put(2131362351, 5);
    }

    public MusicRoomBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and value, but the value is neither stored nor applied.
        return true;
    }
}
