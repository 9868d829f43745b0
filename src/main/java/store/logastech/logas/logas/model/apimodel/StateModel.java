/*
 * Gson maps the JSON key zones to state_list, which starts empty. Each State holds zone and
 * country ids, a name, a code and a status as strings, and both types are Serializable.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StateModel implements Serializable {

    @SerializedName("zones")
    public ArrayList<State> state_list=new ArrayList<>();

    public class State implements Serializable {
        public String zone_id;
        public String country_id;
        public String name;
        public String code;
        public String status;
    }
}
