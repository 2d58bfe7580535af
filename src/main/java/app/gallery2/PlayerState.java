package app.gallery2;

/** A state of the picker's inline preview player; the states are the singletons that extend it. */
public abstract class PlayerState {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
