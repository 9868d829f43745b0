/*
 * Signs in customer "1" and opens home before every test, then reaches SearchFragment through the
 * home search icon and drives its public views. A result is checked by the link it handed to
 * ProductActivity. openedLink follows the started activity and parses the JSON stored under
 * "fv_link_value" into a LinkModel.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.brand.view.SearchFragment;
import app.util.AppUtils;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;

/** Search with live results, history in the Room database and the voice result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
        main = Host.home();
    }

    SearchFragment openSearch() {
        main.findViewById(R.id.home_search_iv).performClick();
        // The fragment field can be null before the tab opens, hence the null check.
        Host.waitFor("search tab", () -> main.searchFragment != null && main.searchFragment.isVisible());
        return main.searchFragment;
    }

    /** The link ProductActivity was started for. */
    String openedLink() {
        Host.follow(main, ProductActivity.class);
        // Read from main's stored flow value, so it reflects the last link the app saved there.
        return new Gson().fromJson(AppUtils.getFlowValue(main, "fv_link_value"), LinkModel.class).link;
    }

    @Test
    public void liveResultsOpenTheTappedProduct() {
        SearchFragment search = openSearch();
        // Typing alone brings results; no key is sent.
        search.searchEditText.setText("shampoo");
        Host.waitFor("live results", () -> search.productList.getVisibility() == View.VISIBLE && search.productList.getChildCount() > 0);
        assertNotNull(HomeFeedTest.text(search.productList, "Sunrise Herbal Shampoo 180 ml"));
        // Taps the first row; the assertion below checks only the product route, not which
        // product.
        search.productList.getChildAt(0).findViewById(R.id.parent_ly).performClick();
        assertTrue(openedLink().contains("product/product_v1/product_v2&product_id="));
    }

    @Test
    public void noMatchShowsTheEmptyText() {
        SearchFragment search = openSearch();
        search.searchEditText.setText("zzzzqq");
        Host.waitFor("no results", () -> search.noDataText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.productList.getVisibility());
    }

    @Test
    public void enteredSearchIsKeptInHistoryAndATapSearchesAgain() {
        SearchFragment search = openSearch();
        search.searchEditText.setText("tea");
        // Enter submits the typed query, which opens the results page with "&search=tea" and
        // leaves it in the history.
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(openedLink().endsWith("&search=tea"));
        // The history row seen after going home and back comes from this earlier search.
        main.findViewById(R.id.home_ly).performClick();
        SearchFragment again = openSearch();
        RecyclerView history = again.historyList;
        Host.waitFor("history", () -> history.getVisibility() == View.VISIBLE && history.getChildCount() > 0);
        // The click goes to the parent_rl row that holds the "tea" text.
        HomeFeedTest.up(HomeFeedTest.text(history, "tea"), R.id.parent_rl).performClick();
        assertTrue(openedLink().endsWith("&search=tea"));
    }

    @Test
    public void spokenSearchFillsTheBoxAndSearches() {
        SearchFragment search = openSearch();
        search.voiceSearchButton.performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // Of the two candidates only the first is used, trimmed and lower-cased, so " Herbal Soap
        // " becomes "herbal soap". Its space is sent as %20 in the link.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(" Herbal Soap ", "herbal shop")));
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, heard);
        assertEquals("herbal soap", search.searchEditText.getText().toString());
        assertTrue(openedLink().endsWith("&search=herbal%20soap"));
    }

    @Test
    public void bottomMenuSearchOpensTheSearchTab() {
        // The bottom menu has six items once loaded.
        Host.waitFor("bottom menu", () -> main.bottomRecycler.getChildCount() == 6);
        MainNavigationTest.item(main.bottomRecycler, "Search").findViewById(R.id.home_ly).performClick();
        // The Search item finishes this MainActivity and starts a new one that opens on the search
        // tab without a HomeFragment.
        assertTrue(main.isFinishing());
        MainActivity next = Host.follow(main, MainActivity.class);
        Host.waitFor("search tab", () -> next.searchFragment != null && next.searchFragment.isVisible());
        assertEquals(null, next.getSupportFragmentManager().findFragmentByTag("HomeFragment"));
    }
}
