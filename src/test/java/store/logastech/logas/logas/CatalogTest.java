/*
 * Robolectric tests of browsing the catalogue: category landings, the brand landing page with its
 * tabs, brand feed rows and the category tree tab. Views are found by walking the window's view
 * tree for a shown TextView with exact text, and tapping climbs to the nearest clickable parent.
 * Each screen change is followed through the intent the previous activity started, and product
 * lists are read through ProductTest helpers. Every test runs signed in as set up before each one.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.RangeSeekBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.adapters.HomeOffersAdapter;
import app.adapters.SubCategoryAdapter;
import app.brand.view.BrandFragment;
import app.product.detail.ProductDetailFragment2;
import app.product.detail.ProductListFragment;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.CategoryActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;

/** Category landing, brand landing, category tree and brand lists. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
    }

    static MainActivity home() {
        MainActivity main = Host.home();
        // Home counts as loaded once any RecyclerView in the window has an adapter with at least
        // one item.
        Host.waitFor("home feed", () -> find(main.getWindow().getDecorView(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0).size() > 0);
        return main;
    }

    /**
     * Depth-first and pre-order: the root is tested first, then each child's subtree in child
     * order, so matches come out in layout order.
     */
    static List<View> find(View root, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        if (p.test(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), p));
        }
        return out;
    }

    static View text(View root, String text) {
        // Only shown TextViews with exactly this text count; the first in layout order wins and
        // null means none.
        List<View> l = find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Taps the nearest clickable view holding the given text. */
    static void tap(View root, String text) {
        View v = text(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static <T extends Activity> T waitAndFollow(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent in place, so Host.follow can still take it
        // once it appears.
        Host.waitFor(type.getSimpleName() + " starts", () -> shadowOf(from).peekNextStartedActivity() != null);
        return Host.follow(from, type);
    }

    @Test
    public void categoryLandingOpensSubCategoryProducts() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "Personal Care");
        CategoryActivity cat = Host.follow(main, CategoryActivity.class);
        Host.waitFor("sub categories", () -> text(cat.getWindow().getDecorView(), "Soaps") != null);
        assertNotNull(text(cat.getWindow().getDecorView(), "Sunrise"));
        // Soaps has no child categories, so the tap opens the product list instead of another
        // landing.
        tap(cat.getWindow().getDecorView(), "Soaps");
        ProductActivity product = Host.follow(cat, ProductActivity.class);
        Host.waitFor("soaps", () -> ProductTest.shown(product, ProductListFragment.class) != null
                && ProductTest.shown(product, ProductListFragment.class).adapter != null);
        // names joins product names with a "|" after each, so two products give two separators.
        assertEquals("Sunrise Neem Soap 100 g|Sunrise Aloe Soap 100 g|", ProductTest.names(ProductTest.shown(product, ProductListFragment.class).productList));
    }

    @Test
    public void categoryWithChildrenOpensAnotherLanding() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "Food & Beverages");
        CategoryActivity food = Host.follow(main, CategoryActivity.class);
        Host.waitFor("sub categories", () -> text(food.getWindow().getDecorView(), "Biscuits") != null);
        tap(food.getWindow().getDecorView(), "Biscuits");
        // Biscuits has children, so the tap opens another CategoryActivity titled with its name.
        CategoryActivity biscuits = Host.follow(food, CategoryActivity.class);
        Host.waitFor("biscuit kinds", () -> text(biscuits.getWindow().getDecorView(), "Cream Biscuits") != null);
        assertEquals("Biscuits", ((TextView) biscuits.findViewById(R.id.toolbar_title_tv)).getText().toString());
    }

    static BrandLandingPageActivity brand() {
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "Sunrise");
        BrandLandingPageActivity brand = Host.follow(main, BrandLandingPageActivity.class);
        // The Sunrise page has three tabs: all products, Soaps and Shampoo.
        Host.waitFor("brand tabs", () -> brand.tabLayout.getTabCount() == 3);
        return brand;
    }

    static BrandFragment tab(BrandLandingPageActivity brand, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the item
        // id, which is the position unless overridden; null before that page is created.
        return (BrandFragment) brand.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    @Test
    public void brandTabSortsFiltersAndAddsToCart() {
        BrandLandingPageActivity brand = brand();
        // Splitting on "|" drops the trailing empty piece, so three names give a length of 3.
        Host.waitFor("all products", () -> tab(brand, 0) != null && ProductTest.names(tab(brand, 0).recyclerView).split("\\|").length == 3);
        tap(brand.tabLayout, "Soaps");
        BrandFragment soaps = tab(brand, 1);
        Host.waitFor("soaps tab", () -> brand.pager.getCurrentItem() == 1 && text(soaps.rootView, "Sunrise Neem Soap 100 g") != null);
        soaps.sortLayout.performClick();
        // High to low puts the aloe soap before the neem soap.
        ShadowDialog.getLatestDialog().findViewById(R.id.high_to_low_ly).performClick();
        Host.waitFor("dearest first", () -> ProductTest.names(soaps.recyclerView).equals("Sunrise Aloe Soap 100 g|Sunrise Neem Soap 100 g|"));
        soaps.filterButtonLayout.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((RangeSeekBar) filter.findViewById(R.id.seekBar)).setProgress(30, 31);
        filter.findViewById(R.id.apply_tv).performClick();
        Host.waitFor("filtered", () -> ProductTest.names(soaps.recyclerView).equals("Sunrise Neem Soap 100 g|"));
        // Add to cart puts in the product's first step, which the cart and the detail screen then
        // both show as 12.
        tap(soaps.rootView, "Add to cart");
        brand.cartLayout.performClick();
        CartActivity cart = waitAndFollow(brand, CartActivity.class);
        Host.waitFor("cart line", () -> text(cart.getWindow().getDecorView(), "Sunrise Neem Soap 100 g") != null);
        assertEquals("12", ProductTest.qtyOf(cart, "Sunrise Neem Soap 100 g"));
        tap(soaps.rootView, "Sunrise Neem Soap 100 g");
        ProductActivity product = waitAndFollow(brand, ProductActivity.class);
        Host.waitFor("detail", () -> ProductTest.shown(product, ProductDetailFragment2.class) != null
                && ProductTest.shown(product, ProductDetailFragment2.class).productDetail != null);
        assertEquals("12", ProductTest.shown(product, ProductDetailFragment2.class).quantityInput.getText().toString());
    }

    /** Rows a brand page may hold: a product banner with fewer products than its row number, a list entry with a margin. */
    @Test
    public void brandFeedRowsBindAsSent() {
        BrandLandingPageActivity brand = brand();
        Type rows = new TypeToken<List<HomeFeedModel.MainData>>() {}.getType();
        // Two rows: one with an image and an empty show block, then one holding one product;
        // binding position 1 passes if it does not throw.
        List<HomeFeedModel.MainData> banners = new Gson().fromJson("[{\"image\":\"a.png\",\"show\":{}},{\"products\":{\"products\":[{\"model\":\"N100\"}]}}]", rows);
        HomeOffersAdapter offers = new HomeOffersAdapter(brand, banners);
        offers.onBindViewHolder(offers.onCreateViewHolder(new FrameLayout(brand), 0), 1);

        SubCategoryAdapter list = new SubCategoryAdapter(brand, new Gson().fromJson("[{\"title\":\"Soaps\",\"style\":{\"margin\":{\"all\":8}}}]", rows));
        SubCategoryAdapter.SubCategoryViewHolder entry = (SubCategoryAdapter.SubCategoryViewHolder) list.onCreateViewHolder(new FrameLayout(brand), 0);
        list.onBindViewHolder(entry, 0);
        // Dips to pixels rounded to nearest: at density 1.0 this is 8.5 truncated to 8, at 2.0 it
        // is 16.5 truncated to 16.
        int px = (int) (8 * brand.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(px, ((ViewGroup.MarginLayoutParams) entry.container.getLayoutParams()).topMargin);
    }

    /** The brand tab row showing this product. */
    static View row(BrandFragment tab, String product) {
        // findViewById searches the view itself and its children, so the climb stops at the first
        // parent holding an add-to-cart button; the product must be shown or row is null and the
        // loop fails.
        View row = text(tab.rootView, product);
        while (row.findViewById(R.id.add_cart_ly) == null) row = (View) row.getParent();
        return row;
    }

    @Test
    public void brandBackSendsPendingItemsOfEveryTab() {
        BrandLandingPageActivity brand = brand();
        Host.waitFor("all products", () -> tab(brand, 0) != null && text(tab(brand, 0).rootView, "Sunrise Aloe Soap 100 g") != null);
        row(tab(brand, 0), "Sunrise Aloe Soap 100 g").findViewById(R.id.add_cart_ly).performClick();
        tap(brand.tabLayout, "Shampoo");
        Host.waitFor("shampoo tab", () -> tab(brand, 2) != null && text(tab(brand, 2).rootView, "Sunrise Herbal Shampoo 180 ml") != null);
        View shampoo = row(tab(brand, 2), "Sunrise Herbal Shampoo 180 ml");
        shampoo.findViewById(R.id.add_cart_ly).performClick();
        ((EditText) shampoo.findViewById(R.id.qty_et)).setText("27");   // rounds down to packs of 6
        assertEquals("24", ((EditText) shampoo.findViewById(R.id.qty_et)).getText().toString());
        // Leaving the brand page sends the pending picks of every tab, not only the tab in view.
        brand.onBackPressed();
        Host.waitFor("brand closes", brand::isFinishing);
        MainActivity main = (MainActivity) MainActivity.currentActivity;
        // MainActivity.currentActivity is the screen under the closed brand page; the cart is
        // opened from there to read both lines.
        CartActivity cart = ProductTest.cart(main, "Sunrise Herbal Shampoo 180 ml");
        assertEquals("24", ProductTest.qtyOf(cart, "Sunrise Herbal Shampoo 180 ml"));
        assertEquals("12", ProductTest.qtyOf(cart, "Sunrise Aloe Soap 100 g"));
    }

    /**
     * No screen leads to MainActivity tabs 5-8 (their only callers sit inside those tabs).
     * Tab 8 is selected here as its caller BrandClickListener does, with the category id it stores.
     */
    @Test
    public void categoryTreeTabOpensLeafProducts() {
        MainActivity main = home();
        // The category id goes in as the flow value the tree tab reads when it is selected.
        app.prefs.AppUtils.putFlowValue(main, "fv_category_id", "20");
        main.selectTab(8);
        Host.waitFor("tree", () -> text(main.getWindow().getDecorView(), "Biscuits") != null);
        tap(main.getWindow().getDecorView(), "Biscuits");
        Host.waitFor("children", () -> text(main.getWindow().getDecorView(), "Cookies") != null);
        // Cookies has no children, so tapping it leaves the tree for the product list.
        tap(main.getWindow().getDecorView(), "Cookies");
        ProductActivity product = Host.follow(main, ProductActivity.class);
        Host.waitFor("cookies", () -> ProductTest.shown(product, ProductListFragment.class) != null
                && ProductTest.shown(product, ProductListFragment.class).adapter != null);
        assertEquals("Crunchy Butter Cookies 200 g|", ProductTest.names(ProductTest.shown(product, ProductListFragment.class).productList));
    }
}
