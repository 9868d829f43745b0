package app.ui.register;

import org.json.JSONObject;

import app.network.ResultCallback;
import store.logastech.logas.logas.model.apimodel.LoginUserModel;

public class LoginUserCallback implements ResultCallback {
    public final OtpFragment fragment;

    public LoginUserCallback(OtpFragment otpFragment) {
        this.fragment = otpFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            c.d.e.l builder = new c.d.e.l();
            builder.g = true;
            c.d.e.k parser = builder.a();
            fragment.loginUser = parser.c(response.toString(), LoginUserModel.class);
            fragment.startResendTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String message) {
    }
}
