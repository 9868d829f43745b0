package app.data.dao;

import app.data.model.StatusMessage;

import java.util.List;

/**
 * Declares insert, delete-by-term and recent-list access for search history entries.
 */
public interface SearchHistoryDao {

    public void insert(StatusMessage statusMessage);

    public void deleteBySearchTerm(String searchTerm);

    public List<StatusMessage> getRecent();
}
