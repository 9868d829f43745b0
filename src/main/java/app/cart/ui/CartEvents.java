/*
 * Empty marker interface; implementing it adds no methods.
 */
package app.cart.ui;

public interface CartEvents {
}
