package store.logastech.logas.logas.model;

/**
 * A plain holder for a cache status reply, carrying refresh and expiry times as ints.
 */
public class CacheModel {
    public boolean status;
    public String status_message;
    public int cache_refresh_time;
    public int cache_expiry_time;
}
