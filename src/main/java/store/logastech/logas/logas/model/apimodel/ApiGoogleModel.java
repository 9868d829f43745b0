package store.logastech.logas.logas.model.apimodel;

import c.d.e.a0.b_2;

import java.util.ArrayList;
import java.util.HashMap;

public class ApiGoogleModel {

    @b_2("firebase")
    public Firebase firebase = new Firebase();



    public class Firebase{

    }

    @b_2("analytics")
    public Analytics analytics = new Analytics();



    public class Analytics{

        /**
         * Field initializers run before the constructor body. Because events has no initializer,
         * this list is the one that stays, even though the declaration comes after.
         */
        public Analytics() {
            events = new ArrayList<>();
        }
        @b_2("events")
        public ArrayList<Events> events ;

        public class Events{
            public String event;

            @b_2("params")
            public HashMap<String,String> params = new HashMap<>();
        }
    }

}
