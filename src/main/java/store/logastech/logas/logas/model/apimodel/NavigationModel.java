/*
 * Describes one navigation entry: an int image id, a title, a type that defaults to "menu", an
 * optional second image id and an optional click listener.
 */
package store.logastech.logas.logas.model.apimodel;

import android.view.View;

public class NavigationModel {
    public int nav_image_id;
    public String nav_title;
    public int nav_newimage_id;
    public String nav_type="menu";
    public View.OnClickListener nav_click;

    /**
     * Only the constructors that take a String type change nav_type; the others keep "menu".
     * nav_newimage_id stays 0 unless a constructor sets it, and nav_click stays null except
     * through the five-argument constructor.
     */
    public NavigationModel(int nav_image_id, String nav_title) {
        this.nav_image_id = nav_image_id;
        this.nav_title = nav_title;
    }

    public NavigationModel(int nav_image_id, String nav_title, String nav_type) {
        this.nav_image_id = nav_image_id;
        this.nav_title = nav_title;
        this.nav_type = nav_type;
    }

    public NavigationModel(int nav_image_id, String nav_title, int nav_newimage_id) {
        this.nav_image_id = nav_image_id;
        this.nav_title = nav_title;
        this.nav_newimage_id = nav_newimage_id;
    }

    public NavigationModel(int nav_image_id, String nav_title, String nav_type, int nav_newimage_id, View.OnClickListener nav_click) {
        this.nav_image_id = nav_image_id;
        this.nav_title = nav_title;
        this.nav_type = nav_type;
        this.nav_newimage_id = nav_newimage_id;
        this.nav_click = nav_click;
    }
}
