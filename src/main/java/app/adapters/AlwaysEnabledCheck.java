/*
 * Condition that always reports satisfied; the constructor's adapter argument is ignored.
 */
package app.adapters;

import app.network.Condition;

public class AlwaysEnabledCheck implements Condition {
    public AlwaysEnabledCheck(SupportAdapter adapter) {}

    @Override
    public boolean isSatisfied() {
        return true;
    }
}
