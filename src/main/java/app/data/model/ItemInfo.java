/*
 * Plain data holder with four public string fields. The three-argument constructor leaves code
 * null, and the no-argument one leaves every field null.
 */
package app.data.model;

public class ItemInfo {
    public String code;
    public String label;
    public String url;
    public String extra;

    public ItemInfo() {
    }

    //Initializations with code
    public ItemInfo(String code, String label, String url, String extra) {
        this.code = code;
        this.label = label;
        this.url = url;
        this.extra = extra;
    }

    //Initializations without code
    public ItemInfo(String label, String url, String extra) {
        this.label = label;
        this.url = url;
        this.extra = extra;
    }
}
