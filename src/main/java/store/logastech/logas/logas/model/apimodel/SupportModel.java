/*
 * Describes support content as a list of ListData entries under the key listdata. ListData and
 * DataF share the same layout, text, image, Param and Show fields, and ListData also nests a list
 * of DataF under the key data, which gives two levels. Param and Show start as empty objects, so
 * when they are absent their fields read null but the holders themselves are not null.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SupportModel {

    @SerializedName("listdata")
    public ArrayList<ListData> listdata = new ArrayList<>();


    public class ListData {
        public String layout;
        public String title;
        public String content;
        public String image;
        public String image_size;

        @SerializedName("param")
        public Param param = new Param();

        @SerializedName("show")
        public Show show = new Show();

        @SerializedName("data")
        public ArrayList<DataF> dataF = new ArrayList<>();
    }

    public class DataF {
        public String layout;
        public String title;
        public String content;
        public String image;
        public String image_size;
        @SerializedName("param")
        public Param param = new Param();

        @SerializedName("show")
        public Show show = new Show();
    }

    public class Show {
        public String title;
        public String image;
        public String content;
    }

    public class Param {
        public String link;
        public String type;
        public String application;

    }
}
