/*
 * Declares the single insert operation for category history items.
 */
package app.data.dao;

import app.data.model.ItemInfo;

public interface CategoryHistoryDao {

    public void insert(ItemInfo itemInfo);
}
