/*
 * Test that takes one untyped value and answers true or false.
 */
package app.function;

public interface Predicate {
    boolean test(Object obj);
}
