/*
 * Drives returns through the screens against the test backend. OrdersTest opens a customer's home
 * and orders list, and openReturnForm walks order 1002 to ReturnDialogFragment; the tests then set
 * and read the fragment's public views directly. The backend keeps state across the tests in this
 * class, so a return made by one test lowers the count the next one sees. openReturns and text
 * read the My Returns list, whose rows must be laid out before their views are read.
 */
package store.logastech.logas.logas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.core.AppConfig;
import app.order.returns.ReturnDialogFragment;
import app.order.returns.ReturnListFragment;
import app.returns.ui.UserReturnsFragment;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.OrderActivity;
import store.logastech.logas.logas.activity.ReturnActivity;

/** Return an order item (quantity, reason, photo), my returns and a return's detail. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {
    /**
     * Only starts the host; each test picks its customer through OrdersTest.home.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * Scrolls the row into range and idles the main looper so RecyclerView lays it out. Without
     * that, findViewHolderForAdapterPosition returns null for a row not yet laid out.
     */
    static void tap(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** My orders -> delivered order 1002 -> its first product -> the return list -> the row of that product. */
    static ReturnDialogFragment openReturnForm(OrderActivity orders) {
        OrdersTest.openOrder(orders, "1002");
        tap(orders.findViewById(R.id.product_rv), 0, R.id.product_image);
        // Waits for both rows of the return list before tapping row 0.
        Host.waitFor("return list", () -> orders.findViewById(R.id.return_list_rv) != null
                && ((RecyclerView) orders.findViewById(R.id.return_list_rv)).getAdapter().getItemCount() == 2);
        tap(orders.findViewById(R.id.return_list_rv), 0, R.id.parent_ly);
        Host.waitFor("return form", () -> orders.findViewById(R.id.return_submit) != null);
        return (ReturnDialogFragment) orders.getSupportFragmentManager().findFragmentByTag("ReturnDialogFragment");
    }

    @Test
    public void returnAnItemWithAPhoto() throws Exception {
        MainActivity main = OrdersTest.home("4");
        OrderActivity orders = OrdersTest.openOrders(main);
        ReturnDialogFragment form = openReturnForm(orders);
        assertEquals("Tea Garden Premium Tea 250 g", form.productNameView.getText().toString());
        // 12 is the ordered quantity of this product in order 1002; the later steps count down
        // from it.
        assertEquals("Ordered Qty : 12", form.quantityView.getText().toString());

        // As on a device, the public Pictures folder lies under external storage (the FileProvider root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Permissions are granted first so the photo tap goes straight to the image picker checked
        // below.
        shadowOf(orders.getApplication()).grantPermissions(AppConfig.requiredPermissions);
        tap(form.recyclerView, 0, R.id.product_image);
        ShadowActivity.IntentForResult picker = shadowOf(orders).getNextStartedActivityForResult();
        // 100 is the request code the form starts its picker with, and the result is routed back
        // by it.
        assertEquals(100, picker.requestCode);
        File photo = new File(orders.getCacheDir(), "damage.png");
        // Writes a real 800x600 PNG, so the form has a decodable file behind the returned Uri.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file Uri to the activity, which must pass it on to the
        // form's first image slot.
        shadowOf(orders).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(form.images.get(0));

        // One plus tap, then reason index 2; idling lets the spinner's selection callback run
        // before submit. The return then lists Qty 2 and the available count drops from 12 to 10.
        form.plusView.performClick();
        form.reasonSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        form.submitButton.performClick();
        // The toast names the new return id and the photo count.
        Host.waitFor("return created", () -> "Return request #2 received with 1 photo(s)".equals(ShadowToast.getTextOfLatestToast()));
        ReturnListFragment list = (ReturnListFragment) orders.getSupportFragmentManager().findFragmentByTag("ReturnListFragment");
        // The form closes back to ReturnListFragment, whose first product now has 12 - 2 = 10
        // available.
        Host.waitFor("back on the return list, 10 left", () -> list.isVisible() && list.productList.size() == 2
                && list.productList.get(0).availableQty == 10);
        // The new return is listed under My Returns (reason Damaged: the Return tab).
        ReturnActivity returns = openReturns(main);
        RecyclerView rows = returns.findViewById(R.id.return_rv);
        assertEquals("Return Id : 2", text(rows, 0, R.id.return_id_tv));
        assertEquals("Qty: 2", text(rows, 0, R.id.qty_tv));
    }

    @Test
    public void returnFormRefusesABadQuantityOrNoReason() {
        ReturnDialogFragment form = openReturnForm(OrdersTest.openOrders(OrdersTest.home("4")));
        String left = String.valueOf(form.product.availableQty);   // 12 less what other tests returned
        // 99 is above the remaining count, so the text falls back to that count and a toast names
        // the limit.
        form.qtyEditText.setText("99");
        assertEquals(left, form.qtyEditText.getText().toString());
        assertEquals("Your Ordered Qty is  " + left, ShadowToast.getTextOfLatestToast());
        // Plus at the limit leaves the quantity as it is.
        form.plusView.performClick();
        assertEquals(left, form.qtyEditText.getText().toString());

        // With an empty field, minus changes nothing and submit asks for a quantity; plus from
        // empty starts at 1.
        form.qtyEditText.setText("");
        form.minusView.performClick();
        form.submitButton.performClick();
        assertEquals("Your Ordered Qty is  " + left + ", enter the quantity to return", ShadowToast.getTextOfLatestToast());
        form.plusView.performClick();
        assertEquals("1", form.qtyEditText.getText().toString());

        // Zero is refused with the same message as empty.
        form.qtyEditText.setText("0");
        form.submitButton.performClick();
        assertEquals("Your Ordered Qty is  " + left + ", enter the quantity to return", ShadowToast.getTextOfLatestToast());
        // A valid quantity with no reason chosen stops at the reason check.
        form.qtyEditText.setText("1");
        form.submitButton.performClick();
        assertEquals("Please select a reason", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnThatCannotBeSentSaysSo() throws Exception {
        ReturnDialogFragment form = openReturnForm(OrdersTest.openOrders(OrdersTest.home("4")));
        form.qtyEditText.setText("1");
        form.reasonSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Called after the form has loaded, so only the submit request fails; the form must stay
        // open with the connection toast.
        NetworkTest.pointAppAtNothing();
        form.submitButton.performClick();
        Host.waitFor("refused", () -> "Cannot connect to Internet...Please check your connection!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isVisible());
    }

    /**
     * Opens Returns from the drawer and waits for the fragment's returnsModel to be filled from
     * the server. It then idles so the rows are bound before text reads them.
     */
    static ReturnActivity openReturns(MainActivity main) {
        OrdersTest.tapDrawer(main, "Returns");
        ReturnActivity returns = Host.follow(main, ReturnActivity.class);
        Host.waitFor("returns", () -> ((UserReturnsFragment) returns.getSupportFragmentManager()
                .findFragmentByTag("UserReturnsFragment")).returnsModel != null);
        shadowOf(Looper.getMainLooper()).idle();
        return returns;
    }

    /**
     * Reads a view of a row that must already be laid out; a missing holder throws.
     */
    static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void myExchangesAndAnExchangesDetail() {
        ReturnActivity returns = openReturns(OrdersTest.home("1"));
        // Customer 1 has nothing on the default tab but one exchange on the exchange tab.
        assertEquals(View.VISIBLE, returns.findViewById(R.id.no_return_tv).getVisibility());
        returns.findViewById(R.id.exchange_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = returns.findViewById(R.id.return_rv);
        assertEquals("Exchange Id : 1", text(rows, 0, R.id.return_id_tv));
        tap(rows, 0, R.id.parent_ly);
        // The detail opens in the same activity after the tap on the row's parent_ly.
        Host.waitFor("return detail", () -> returns.findViewById(R.id.type_title_tv) != null);
        assertEquals("Exchange Details:", ((TextView) returns.findViewById(R.id.type_title_tv)).getText().toString());
        assertEquals("Sunrise Neem Soap 100 g", ((TextView) returns.findViewById(R.id.product_name_tv)).getText().toString());
        assertEquals("6", ((TextView) returns.findViewById(R.id.qty_tv)).getText().toString());
    }
}
