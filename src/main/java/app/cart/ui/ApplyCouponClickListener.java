/*
 * Handles the apply button in a coupon's detail bottom sheet. It passes the chosen coupon's code
 * and the fragment's customer id to CouponFragment.applyCoupon, then closes the sheet.
 */
package app.cart.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import store.logastech.logas.logas.model.apimodel.CouponModel;

public class ApplyCouponClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final CouponFragment fragment;
    public final CouponModel.Coupon coupon;

    public ApplyCouponClickListener(CouponFragment fragment, CouponModel.Coupon coupon, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.coupon = coupon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.applyCoupon(fragment.getActivity(), this.fragment.customerId, this.coupon.code);
        // The sheet closes straight after the request is started, without waiting for the server's
        // reply.
        this.dialog.dismiss();
    }
}
