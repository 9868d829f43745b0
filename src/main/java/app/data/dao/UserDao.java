package app.data.dao;

import app.data.model.CartInfo;

/**
 * Declares insert, wipe, update and first-row read for stored users.
 */
public interface UserDao {

    public void insert(CartInfo cartInfo);

    public void deleteAll();

    public void update(CartInfo cartInfo);

    public CartInfo getFirst();
}
