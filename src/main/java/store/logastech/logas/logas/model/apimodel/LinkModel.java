/*
 * Holds a named link with an optional id and go_to_product value, built in code through three
 * constructors rather than filled by annotated JSON keys.
 */
package store.logastech.logas.logas.model.apimodel;

public class LinkModel {

    public String name;
    /**
     * id has no getter, so it is read through the public field.
     */
    public String id;
    public String link;
    public String go_to_product;

    /**
     * Leaves id and go_to_product null.
     */
    public LinkModel(String name,  String link) {
        this.name = name;
        this.link = link;
    }

    /**
     * Leaves id null.
     */
    public LinkModel(String name,  String link,String go_to_product) {
        this.name = name;
        this.link = link;
        this.go_to_product = go_to_product;
    }

    public LinkModel(String name, String id, String link,String go_to_product) {
        this.name = name;
        this.id = id;
        this.link = link;
        this.go_to_product = go_to_product;
    }

    public String getGo_to_product() {
        return go_to_product;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
