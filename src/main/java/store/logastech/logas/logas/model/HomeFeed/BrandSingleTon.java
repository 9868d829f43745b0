/*
 * Process-wide holder for brand sections. getInstance lazily creates the one instance, whose
 * constructor starts an empty list. Callers add sections with addAll or addToArray, read them with
 * getArray and empty the list with clearArray.
 */
package store.logastech.logas.logas.model.HomeFeed;

import java.util.ArrayList;
import java.util.List;

import store.logastech.logas.logas.model.BrandModel.BrandListData;

//singleton holding the brand list data
public class BrandSingleTon {

    private static BrandSingleTon mInstance;
    private ArrayList<BrandModel.Listdata> brandListDataArrayList = null;
    private ArrayList<BrandListData> list = null;

    public static BrandSingleTon getInstance(){
        if(mInstance == null)
        {
            mInstance = new BrandSingleTon();
        }
        return mInstance;
    }

    private BrandSingleTon(){
        brandListDataArrayList = new ArrayList<>();
    }

    public void addAll(List<BrandModel.Listdata> listdataList){

        // Appends after existing entries, so loading the same sections twice without clearArray
        // duplicates them. A null argument makes ArrayList throw NullPointerException.
        brandListDataArrayList.addAll(listdataList);
    }

    public void addToArray(BrandModel.Listdata listdata){
        brandListDataArrayList.add(listdata);
    }

    public void clearArray(){ brandListDataArrayList.clear(); } //clears the array list

    /**
     * Returns the live list, not a copy, so a caller's changes alter the shared state.
     */
    public ArrayList<BrandModel.Listdata> getArray(){
        return brandListDataArrayList;
    }

}
