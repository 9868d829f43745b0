/*
 * Checks that a VIEW intent handed to the launcher lands on the screen its link names. Each test
 * signs in customer 1 in city 1. open starts LandingScreen with the link and follows it to
 * MainActivity, and the test then follows MainActivity on to the target screen.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.product.detail.ProductDetailFragment2;
import store.logastech.logas.logas.activity.CommonWebViewActivity;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;

/** A link opened from outside goes through the launcher to a product or a web page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("1", "1");
    }

    static MainActivity open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup() takes the launcher through resume, and Host.follow throws AssertionError unless
        // the next activity it started is MainActivity.
        return Host.follow(Robolectric.buildActivity(LandingScreen.class, view).setup().get(), MainActivity.class);
    }

    @Test
    public void sharedProductLinkOpensTheProduct() {
        ProductDetailFragment2 shared = ProductTest.openDetail(CatalogTest.home(), "Sunrise Herbal Shampoo 180 ml");
        // With limit 3 the share text splits into at most three parts, and the link is the third
        // part, so share text with fewer than three lines fails here.
        String link = ProductTest.shareText((ProductActivity) shared.getActivity()).split("\n", 3)[2];
        ProductActivity product = Host.follow(open(link), ProductActivity.class);
        Host.waitFor("product", () -> ProductTest.shown(product, ProductDetailFragment2.class) != null
                && ProductTest.shown(product, ProductDetailFragment2.class).productDetail != null);
        assertEquals("103", ProductTest.shown(product, ProductDetailFragment2.class).productDetail.product_id);
    }

    @Test
    public void subdomainLinkOpensAWebPage() {
        String link = "https://subdomains.shop.example/offers";
        CommonWebViewActivity web = Host.follow(open(link), CommonWebViewActivity.class);
        assertEquals(link, web.webUrl);
    }
}
