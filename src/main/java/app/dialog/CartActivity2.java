/*
 * Screen that inflates the brand landing layout, calls ViewUtils.activity_animation and keeps a
 * handle on the cart quantity label, which setCartQuantity updates.
 */
package app.dialog;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import store.logastech.logas.logas.R;

public class CartActivity2 extends AppCompatActivity {

    public TextView cartQuantityView;

    /**
     * Works only after onCreate has assigned cartQuantityView; before that the field is null.
     */
    public final void setCartQuantity(String cartQuantity){

        Log.e("cartquantity",cartQuantity);
        cartQuantityView.setText(cartQuantity);
    }

    /* <--  Controller --> **/
    //region Life Cycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_landing_page2);
        ViewUtils.activity_animation(this);
        // The lookup must follow setContentView, or the label is not found.
        cartQuantityView = findViewById(R.id.cart_qty_tv);

    }

    //endregion
}
