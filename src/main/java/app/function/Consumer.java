/*
 * Callback that takes one untyped value and returns no result.
 */
package app.function;

public interface Consumer {
    void accept(Object obj);
}
