/*
 * Wraps one list of sub-categories from the main feed. The constructor stores the given list
 * itself, and getSubCategory returns that same reference, so a change made through either one is
 * seen by both.
 */
package store.logastech.logas.logas.model.apimodel;

import java.util.ArrayList;

public class MainFeedModelParent {

    public ArrayList<MainFeedModel.Category.SubCategory> subCategory;

    public MainFeedModelParent(ArrayList<MainFeedModel.Category.SubCategory> subCategory) {
        this.subCategory = subCategory;
    }

    public ArrayList<MainFeedModel.Category.SubCategory> getSubCategory() {
        return subCategory;
    }
}
