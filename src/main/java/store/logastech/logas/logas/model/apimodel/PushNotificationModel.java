/*
 * Plain holder for a push notification's title, description, image, icon, link and breadcrumb
 * strings.
 */
package store.logastech.logas.logas.model.apimodel;

public class PushNotificationModel {

    public String title;
    public String description;
    public String image;
    public String icon;
    public String link;
    public String breadcrumb;
    
}
