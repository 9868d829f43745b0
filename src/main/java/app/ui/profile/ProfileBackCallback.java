/*
 * Result handler that sends a back press to the bank update fragment's activity once the request
 * succeeds. On failure or error the user stays on the screen.
 */
package app.ui.profile;

import org.json.JSONObject;

import app.network.ResultCallback;

public class ProfileBackCallback implements ResultCallback {
        public final BankUpdateFragment fragment;

        public ProfileBackCallback(BankUpdateFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(JSONObject result) {
            fragment.getActivity().onBackPressed();
        }

        @Override
        public void onFailure(JSONObject result) {

        }

        @Override
        public void onError(String result) {

        }
    }
