/*
 * Shared singleton instances: one MediaCallbacks of kind 0 and one TreeSetConstructor.
 */
package common;

/** Shared instances. */
public final class Consumers {
    public static final MediaCallbacks PARCEL_DATA_SOURCE = new MediaCallbacks(0);
    public static final TreeSetConstructor TREE_SET_CONSTRUCTOR = new TreeSetConstructor();

}
