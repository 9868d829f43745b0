/*
 * Turns the wallet API response into a WalletModel with Gson, binds its header through the
 * fragment, and sorts the detail entries into the fragment's reward and cash lists before showing
 * every entry. Failure and error results are ignored, so the screen keeps whatever it already
 * shows.
 */
package app.wallet.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import app.network.ResultCallback;
import store.logastech.logas.logas.model.apimodel.WalletModel;

public class WalletResponseCallback implements ResultCallback {
    public final WalletFragment fragment;

    public WalletResponseCallback(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {

        try {

            //convert the json to model using gson
            final GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            Gson gson = builder.create();

            fragment.wallet = gson.fromJson(jsonObject.toString(),
                    WalletModel.class);
            fragment.bindWallet(fragment.wallet);
            for (int i = 0; i < fragment.wallet.wallet_details.size(); i++) {
                WalletModel.walletDetails data = fragment.wallet.wallet_details.get(i);
                // The type is lowercased and trimmed before comparison, so " Rewards " counts as
                // rewards; every other type goes to cashList.
                if (data.type.toLowerCase().trim().equals("rewards")) {
                    fragment.rewardsList.add(data);
                } else {
                    fragment.cashList.add(data);
                }
                fragment.allDetailsList.add(data);
            }

            fragment.updateList(fragment.allDetailsList);
        } catch (Exception e) {
            // Any exception, such as a null wallet_details or type, is printed and swallowed;
            // entries added before it stay in the lists.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(JSONObject jsonObject) {

    }

    @Override
    public void onError(String message) {

    }
}
