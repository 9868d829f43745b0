/*
 * Holds an analytics payload in which the Analytics constructor starts an empty events list and
 * each Events entry pairs an event name with a string params map. Firebase and Analytics are
 * created along with the outer object, so code that builds one can add events without null checks.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class ApiGoogleModel {

    @SerializedName("firebase")
    public Firebase firebase = new Firebase();



    public class Firebase{

    }

    @SerializedName("analytics")
    public Analytics analytics = new Analytics();



    public class Analytics{

        public Analytics() {
            events = new ArrayList<>();
        }
        @SerializedName("events")
        public ArrayList<Events> events ;

        public class Events{
            public String event;

            @SerializedName("params")
            public HashMap<String,String> params = new HashMap<>();
        }
    }

}
