/*
 * Fragment that shows categories in a two-column grid, with a search box that filters them. The
 * category data comes as JSON stored under the flow key "fv_category_details" and is turned into
 * model before the views are built. CategorySearchWatcher later reads model and recyclerView from
 * this fragment and rebuilds the adapter on each edit, so both fields must be set before any text
 * is typed.
 */
package app.product.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.util.StringUtils;
import app.prefs.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;

public class CategoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public EditText searchEdit;
    public MainFeedModel model;
    public ArrayList<MainFeedModel.Category> filteredCategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        String flowValue = AppUtils.getFlowValue(MainActivity.currentActivity, "fv_category_details");
        // If no flow value is stored, model stays null and the adapter setup below throws
        // NullPointerException, so the key must be written before this fragment is shown.
        if (app.util.AppUtils.isNotEmpty(flowValue)) {
            model = (MainFeedModel) AppUtils.fromJson(flowValue, MainFeedModel.class);
        }

        recyclerView = view.findViewById(R.id.category_rv);
        searchEdit = view.findViewById(R.id.search_et);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        StringUtils.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(new CategoryAdapter(false, getActivity(),
                model.category, model,
                Integer.parseInt(model.main_category_size)));

        searchEdit.addTextChangedListener(new CategorySearchWatcher(this));

        return view;
    }
}
