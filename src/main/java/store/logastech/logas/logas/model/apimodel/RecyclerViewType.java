package store.logastech.logas.logas.model.apimodel;

/**
 * One row of a list with several row layouts: the row's view type and the object it shows.
 */
public class RecyclerViewType {
    private int type;
    private Object data;

    public RecyclerViewType(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
