package store.logastech.logas.logas.model.apimodel;

import c.d.e.a0.b_2;

import java.io.Serializable;
import java.util.ArrayList;

public class StateModel implements Serializable {

    /**
     * Starts empty, so reading it never yields null unless it is replaced. State is an inner class
     * and needs a StateModel instance to create.
     */
    @b_2("zones")
    public ArrayList<State> state_list=new ArrayList<>();

    public class State{
        public String zone_id;
        public String country_id;
        public String name;
        public String code;
        public String status;
    }
}
