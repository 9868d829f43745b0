/*
 * Declares a single check, isSatisfied, that reports whether a condition currently holds.
 */
package app.network;

public interface Condition {

    boolean isSatisfied();
}
