/*
 * Empty interface declaring no methods; implementers gain no required behaviour.
 */
package app.adapters;

public interface FeedCallback {
}
