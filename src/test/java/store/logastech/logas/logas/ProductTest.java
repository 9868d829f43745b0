/*
 * Robolectric tests of the catalogue for a customer signed in by setUp: the paged, sorted and
 * filtered product list, quantities on the list and detail screens and how they reach the cart,
 * the detail slider with video, price tiers and zoom, variant tabs, feedback and the share text.
 * The helpers open each screen the way a user would, tapping on home, following the started
 * activity and waiting until the fragment is visible and its data loaded. Quantities are checked
 * first on the screen that set them and then in the cart opened from home's cart icon. The list
 * hands its quantities to the cart both when it is left with back and when it is only paused.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jaygoo.widget.RangeSeekBar;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;

import app.content.ProductSliderFragment;
import app.product.detail.ProductDetailFragment;
import app.product.detail.ProductDetailFragment2;
import app.product.detail.ProductListFragment;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;

/** Jobs 18-23: product list, cart batch, product details, feedback and share. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(ProductActivity product, Class<T> type) {
        // The fragment is looked up by its class's simple name used as tag, and null is returned
        // unless it is also visible, so waitFor conditions can poll this until the screen shows.
        Fragment f = product.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return f != null && f.isVisible() ? (T) f : null;
    }

    static String names(View root) {
        StringBuilder b = new StringBuilder();
        // Appends each product_name_tv or title_tv text in find's order with a '|' after it; rows
        // "A" and "B" give "A|B|", so startsWith can check the order of the first rows.
        for (View v : CatalogTest.find(root, v -> v.getId() == R.id.product_name_tv || v.getId() == R.id.title_tv)) b.append(((TextView) v).getText()).append('|');
        return b.toString();
    }

    /** Home "View all" opens the product list. */
    static ProductListFragment openList(MainActivity main) {
        CatalogTest.tap(main.getWindow().getDecorView(), "View all");
        ProductActivity product = Host.follow(main, ProductActivity.class);
        // The fragment is visible before its adapter exists, so the wait also needs the adapter
        // before the list is used.
        Host.waitFor("list", () -> shown(product, ProductListFragment.class) != null && shown(product, ProductListFragment.class).adapter != null);
        return shown(product, ProductListFragment.class);
    }

    /** Opens a product from the home best sellers: its detail screen. */
    static ProductDetailFragment2 openDetail(MainActivity main, String name) {
        CatalogTest.tap(main.getWindow().getDecorView(), name);
        ProductActivity product = Host.follow(main, ProductActivity.class);
        // The wait also needs productDetail, which is filled after the server answers.
        Host.waitFor("detail", () -> shown(product, ProductDetailFragment2.class) != null && shown(product, ProductDetailFragment2.class).productDetail != null);
        return shown(product, ProductDetailFragment2.class);
    }

    /** The cart as the app shows it: opened from home's cart icon. */
    static CartActivity cart(MainActivity main, String product) {
        main.findViewById(R.id.cart_iv).performClick();
        CartActivity cart = CatalogTest.waitAndFollow(main, CartActivity.class);
        // The cart fills after it opens, so the test waits until the product's name appears.
        Host.waitFor("cart shows " + product, () -> CatalogTest.text(cart.getWindow().getDecorView(), product) != null);
        return cart;
    }

    static String qtyOf(CartActivity cart, String product) {
        // The name view is taken to sit two levels below the row holding qty_et; a product not in
        // the cart makes text return null and this line throw.
        View row = (View) CatalogTest.text(cart.getWindow().getDecorView(), product).getParent().getParent();
        return ((EditText) row.findViewById(R.id.qty_et)).getText().toString();
    }

    @Test
    public void listPagesSortsAndFilters() {
        ProductListFragment f = openList(CatalogTest.home());
        // The first page holds 4 products; scrolling far down makes the list load page 2, giving
        // 8.
        assertEquals(4, f.adapter.getItemCount());
        f.productList.scrollBy(0, 2000);
        Host.waitFor("page 2", () -> f.adapter.getItemCount() == 8);
        f.sortLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.high_to_low_ly).performClick();
        // After choosing high to low, the two dearest products must lead the list in this order.
        Host.waitFor("dearest first", () -> names(f.productList).startsWith("Sparkle Floor Cleaner 1 L|Sunrise Herbal Shampoo"));
        assertTrue(Host.shown(f.filterLayout));
        f.filterLayout.performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((RangeSeekBar) filter.findViewById(R.id.seekBar)).setProgress(20, 30);
        filter.findViewById(R.id.apply_tv).performClick();
        Host.waitFor("filtered", () -> f.listModel.total_products.equals("3") && f.adapter.getItemCount() == 3);
        // a drag left unapplied keeps its bound as "21.0"; the sheet opens again with it
        f.filterLayout.performClick();
        Dialog dragged = ShadowDialog.getLatestDialog();
        ((RangeSeekBar) dragged.findViewById(R.id.seekBar)).setProgress(21, 30);
        dragged.findViewById(R.id.cancel_iv).performClick();
        f.filterLayout.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.apply_tv).performClick();
        // The sheet closing on apply shows the kept "21.0" bound was accepted rather than refused.
        assertFalse(again.isShowing());
    }

    @Test
    public void listQuantitiesReachCartOnBack() {
        MainActivity main = CatalogTest.home();
        ProductListFragment f = openList(main);
        View row = (View) CatalogTest.text(f.productList, "Sunrise Neem Soap 100 g").getParent();
        // Adding shows the quantity controls in the same row, and plus steps the quantity up once.
        row.findViewById(R.id.add_cart_ly).performClick();
        row.findViewById(R.id.plus_tv).performClick();
        assertEquals("18", ((EditText) row.findViewById(R.id.qty_et)).getText().toString());
        // The quantities are sent when the list is left, so the cart is only checked after the
        // list activity finishes.
        f.getActivity().onBackPressed();
        Host.waitFor("list closes", () -> f.getActivity().isFinishing());
        assertEquals("18", qtyOf(cart(main, "Sunrise Neem Soap 100 g"), "Sunrise Neem Soap 100 g"));
    }

    @Test
    public void typedQuantityRoundsToPacksAndMinusAtMinimumRemoves() {
        MainActivity main = CatalogTest.home();
        ProductListFragment f = openList(main);
        View neem = (View) CatalogTest.text(f.productList, "Sunrise Neem Soap 100 g").getParent();
        View aloe = (View) CatalogTest.text(f.productList, "Sunrise Aloe Soap 100 g").getParent();
        neem.findViewById(R.id.add_cart_ly).performClick();
        aloe.findViewById(R.id.add_cart_ly).performClick();
        ((EditText) neem.findViewById(R.id.qty_et)).setText("20");
        assertEquals("18", ((EditText) neem.findViewById(R.id.qty_et)).getText().toString());
        // Minus at the smallest quantity removes the item and brings back the add button.
        aloe.findViewById(R.id.minus_tv).performClick();
        assertTrue(Host.shown(aloe.findViewById(R.id.add_cart_ly)));
        f.getActivity().onBackPressed();
        Host.waitFor("list closes", () -> f.getActivity().isFinishing());
        CartActivity cart = cart(main, "Sunrise Neem Soap 100 g");
        assertEquals("18", qtyOf(cart, "Sunrise Neem Soap 100 g"));
        // null shows the removed soap never reached the cart.
        assertEquals(null, CatalogTest.text(cart.getWindow().getDecorView(), "Sunrise Aloe Soap 100 g"));
    }

    @Test
    public void pauseSendsPendingItems() {
        MainActivity main = CatalogTest.home();
        CatalogTest.tap(main.getWindow().getDecorView(), "View all");
        // Building the activity through a controller lets the test pause it directly without
        // pressing back.
        ActivityController<ProductActivity> screen = Robolectric.buildActivity(ProductActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Host.waitFor("list", () -> shown(screen.get(), ProductListFragment.class) != null && shown(screen.get(), ProductListFragment.class).adapter != null);
        View row = (View) CatalogTest.text(shown(screen.get(), ProductListFragment.class).productList, "Sunrise Aloe Soap 100 g").getParent();
        row.findViewById(R.id.add_cart_ly).performClick();
        // Pausing alone sends the added aloe soap; 12 is the quantity after one add.
        screen.pause();
        assertEquals("12", qtyOf(cart(main, "Sunrise Aloe Soap 100 g"), "Sunrise Aloe Soap 100 g"));
    }

    /** The slider page showing the image whose address holds the given part. */
    static View page(ViewGroup slider, String urlPart) {
        // find's first match is taken, so at least one slider page must carry that URL part or
        // get(0) throws.
        return CatalogTest.find(slider, v -> v.getTag() instanceof BaseSliderView && ((BaseSliderView) v.getTag()).getUrl().contains(urlPart)).get(0);
    }

    @Test
    public void detailShowsVideoTiersAndZoom() {
        MainActivity main = CatalogTest.home();
        ProductDetailFragment2 d = openDetail(main, "Sunrise Herbal Shampoo 180 ml");
        ProductActivity product = (ProductActivity) d.getActivity();
        ViewPagerEx pager = (ViewPagerEx) CatalogTest.find(d.imageSlider, v -> v instanceof ViewPagerEx).get(0);
        // The play button shows once the pager is on page 2, the product's video slide.
        pager.setCurrentItem(2);
        assertTrue(Host.shown(d.videoPlayButton));
        page(d.imageSlider, "product_103_video").performClick();
        WebView video = ShadowDialog.getLatestDialog().findViewById(R.id.video_view);
        // The video plays in a WebView inside a dialog, loading the video route for product 103.
        assertTrue(shadowOf(video).getLastLoadedUrl().contains("route=page/video&product_id=103"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_ll).performClick();

        // Tapping the "24+ bottles" tier sets the quantity to 24 and shows that tier's per-bottle
        // price.
        CatalogTest.tap(d.bulkListLayout, "24+ bottles");
        assertEquals("24", d.quantityInput.getText().toString());
        assertEquals("\u20b9 112.00 per bottle", d.totalPerPcText.getText().toString());
        d.checkoutLayout.performClick();
        CartActivity cart = CatalogTest.waitAndFollow(product, CartActivity.class);
        Host.waitFor("cart line", () -> CatalogTest.text(cart.getWindow().getDecorView(), "Sunrise Herbal Shampoo 180 ml") != null);
        assertEquals("24", qtyOf(cart, "Sunrise Herbal Shampoo 180 ml"));

        // Tapping the back image opens the zoom view holding all 3 slider images; back returns to
        // the detail.
        page(d.imageSlider, "product_103_back").performClick();
        Host.waitFor("zoom", () -> shown(product, ProductSliderFragment.class) != null);
        assertEquals(3, shown(product, ProductSliderFragment.class).adapter.getCount());
        product.onBackPressed();
        Host.waitFor("back to detail", () -> shown(product, ProductDetailFragment2.class) != null);
    }

    @Test
    public void variantTabsNarrowTheGroup() {
        MainActivity main = CatalogTest.home();
        ProductListFragment f = openList(main);
        // The first scroll loads page 2 and the second brings the tea row into view so it can be
        // tapped.
        f.productList.scrollBy(0, 2000);
        Host.waitFor("page 2", () -> f.adapter.getItemCount() == 8);
        f.productList.scrollBy(0, 2000);
        CatalogTest.tap(f.productList, "Tea Garden Premium Tea");
        ProductActivity product = (ProductActivity) f.getActivity();
        // A product with variants opens ProductDetailFragment, not ProductDetailFragment2, with
        // one row for each variant.
        Host.waitFor("variants", () -> shown(product, ProductDetailFragment.class) != null && shown(product, ProductDetailFragment.class).productAdapter != null);
        ProductDetailFragment d = shown(product, ProductDetailFragment.class);
        assertEquals(3, d.productAdapter.getItemCount());
        // The "500 g" tab narrows the 3 variants to one.
        CatalogTest.tap(d.categoryList, "500 g");
        Host.waitFor("one variant", () -> d.productAdapter.getItemCount() == 1);
        View row = (View) CatalogTest.text(d.productList, "Tea Garden Premium Tea 500 g").getParent();
        while (row.findViewById(R.id.add_cart_ly) == null) row = (View) row.getParent();
        row.findViewById(R.id.add_cart_ly).performClick();
        EditText qty = row.findViewById(R.id.qty_et);
        qty.setText("10");   // rounds down to packs of 3
        assertEquals("9", qty.getText().toString());
        d.checkoutLayout.performClick();
        CartActivity cart = CatalogTest.waitAndFollow(product, CartActivity.class);
        Host.waitFor("cart line", () -> CatalogTest.text(cart.getWindow().getDecorView(), "Tea Garden Premium Tea 500 g") != null);
        assertEquals("9", qtyOf(cart, "Tea Garden Premium Tea 500 g"));
        // the 250 g tab row, only shown, is not in the cart
        assertEquals(null, CatalogTest.text(cart.getWindow().getDecorView(), "Tea Garden Premium Tea 250 g"));
    }

    @Test
    public void plusHoldsAtTheMaximum() {
        ProductListFragment f = openList(CatalogTest.home());
        f.productList.scrollBy(0, 2000);
        Host.waitFor("page 2", () -> f.adapter.getItemCount() == 8);
        f.productList.scrollBy(0, 2000);
        CatalogTest.tap(f.productList, "Tea Garden Instant Coffee 50 g");
        ProductActivity product = (ProductActivity) f.getActivity();
        Host.waitFor("detail", () -> shown(product, ProductDetailFragment2.class) != null && shown(product, ProductDetailFragment2.class).productDetail != null);
        ProductDetailFragment2 d = shown(product, ProductDetailFragment2.class);
        // After adding, a typed 7 plus one press tests the upper limit.
        d.addCartLayout.performClick();
        d.quantityInput.setText("7");
        d.plusButton.performClick();   // a step of 2 from 7 stops at the maximum, 8
        assertEquals("8", d.quantityInput.getText().toString());
        d.checkoutLayout.performClick();
        CartActivity cart = CatalogTest.waitAndFollow(product, CartActivity.class);
        Host.waitFor("cart line", () -> CatalogTest.text(cart.getWindow().getDecorView(), "Tea Garden Instant Coffee 50 g") != null);
        assertEquals("8", qtyOf(cart, "Tea Garden Instant Coffee 50 g"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        ProductDetailFragment2 d = openDetail(CatalogTest.home(), "Sunrise Herbal Shampoo 180 ml");
        d.feedbackLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with neither rating nor message is refused and the dialog stays open.
        dialog.findViewById(R.id.send_feedback_ly).performClick();
        Host.waitFor("refused", () -> "Please add a rating or a message".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.feedback_et)).setText("Need 200 bottles");
        dialog.findViewById(R.id.send_feedback_ly).performClick();
        // A rating and a message together are sent, and the dialog closes after the thanks toast.
        Host.waitFor("sent", () -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    /** The share sheet's text: title, message and the link the app builds (its query stays encrypted). */
    static String shareText(ProductActivity product) {
        // The app wraps its share intent in a chooser, so the text is read from the wrapped
        // intent's EXTRA_TEXT.
        product.shareButton.performClick();
        Intent chooser = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareCarriesAnEncryptedProductLink() {
        ProductDetailFragment2 d = openDetail(CatalogTest.home(), "Sunrise Herbal Shampoo 180 ml");
        String text = shareText((ProductActivity) d.getActivity());
        // The text starts with the product name on its own line.
        assertTrue(text, text.startsWith("Sunrise Herbal Shampoo 180 ml\n"));
        // The link points at the backend's index.php with the "type_2+" query, and the plain
        // "product_id" name must not appear in it.
        assertTrue(text, text.contains(Host.backend + "index.php?type_2+"));
        assertFalse(text, text.contains("product_id"));
    }
}
