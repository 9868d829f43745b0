/*
 * Validates the bank form when save is tapped and posts the bank details to the bank-update
 * endpoint only if every check passes. The checks run in a fixed order and stop at the first
 * failure: required bank name, required account name, account number length, then IFSC format. A
 * failed account number or IFSC check shows a toast and sends nothing.
 */
package app.ui.profile;

import android.view.View;

import java.util.HashMap;
import java.util.regex.Pattern;

import androidx.fragment.app.FragmentActivity;

import app.core.ApiUrls;
import app.network.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

public class BankDetailsSaveClickListener implements View.OnClickListener {
    public final BankUpdateFragment host;

    public BankDetailsSaveClickListener(BankUpdateFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        String bankName = StringUtils.getText(host.bankNameEdit);
        String accountName = StringUtils.getText(host.accountNameEdit);
        String accountNumber = StringUtils.getText(host.accountNumberEdit);
        String ifsc = StringUtils.getText(host.ifscEdit);
        if (AppUtils.validateRequired(host.getActivity(), bankName, "Bank name") && AppUtils.validateRequired(host.getActivity(), accountName, "Account Name")) {
            FragmentActivity activity = host.getActivity();
            boolean valid = true;
            String accountMessage = "";
            // Only the length is checked, not the content: "12345678" (8 characters) fails, while
            // any 9 or more characters pass.
            if (!(AppUtils.isNotEmpty(accountNumber) && accountNumber.length() >= 9)) {
                accountMessage = "Account Number is not valid";
                valid = false;
            }
            if (AppUtils.isNotEmpty(accountMessage) && !valid) {
                AppUtils.showToast(activity, accountMessage);
            }
            if (valid) {
                FragmentActivity ifscActivity = host.getActivity();
                boolean mode = true;
                // The IFSC must be 4 letters followed by 6 or 7 letters or digits, so 10 or 11
                // characters. "ABCD0123456" passes, while "ABC00123456" fails because its fourth
                // character is a digit.
                if (!AppUtils.isNotEmpty(ifsc) || ifsc.length() < 10 || ifsc.length() > 11 || !Pattern.compile("[A-Za-z]{4}[A-Za-z0-9]{6,7}").matcher(ifsc).matches()) {
                    mode = false;
                }
                String message = "IFSC Code is not valid";
                if (AppUtils.isNotEmpty(message) && !mode) {
                    AppUtils.showToast(ifscActivity, message);
                }
                if (mode) {
                    HashMap<String, String> map = new HashMap<>();
                    // The customer id sent is the stored phone value, not a field from this form.
                    map.put("customer_id", AppUtils.getStoredPhone());
                    map.put("bank_name", bankName);
                    map.put("account_name", accountName);
                    map.put("account_no", accountNumber);
                    map.put("ifsc_code", ifsc);
                    new ApiRequest(host.getActivity(), true, true, 1, ApiUrls.BANK_UPDATE, map, new ProfileBackCallback(host));
                }
            }
        }
    }
}
