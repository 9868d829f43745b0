/*
 * Shows whether a customer's account is approved, keeps checking until it is, and collects a GST
 * number or two document images meanwhile. onCreateView binds the views and calls fetchUserStatus.
 * A success reply is parsed into verifyModel and passed to showApprovalStatus. That method uses
 * checkAccountStatus to block disabled or rejected accounts with a logout dialog, moves to
 * MainActivity once approved, and otherwise starts a 15-second countdown whose end calls
 * fetchUserStatus again. Images picked through showImageSourceDialog come back in onActivityResult
 * and land in selectedImages by request code; the submit listeners read them there.
 */
package app.ui.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.json.JSONObject;

import app.analytics.AnalyticsEvents;
import app.core.ApiUrls;
import app.core.AppConfig;
import app.dialog.DialogFactory;
import app.dialog.ViewUtils;
import app.network.ApiRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.prefs.CameraCaptureClickListener;
import app.prefs.DismissClickListener;
import app.prefs.GalleryPickClickListener;
import app.util.AppUtils;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.model.apimodel.UserVerifyModel;

public class UserVerificationFragment extends Fragment {

    public LinearLayout quickUploadLayout, quickResponseLayout;
    /**
     * Set from getActivity() in onCreateView; the dialogs, requests and image decoding all use it.
     */
    public Activity activity;
    public TextView timerView, successTitleView, successMsgView, teleResponseView, quickResponseView;
    public Button gstButton, quickButton;
    public FrameLayout imageContainer1, imageContainer2;
    public ImageView imageView1, imageView2;
    public EditText gstInput;
    /**
     * Holds the latest status reply, replaced by every success or failure reply that parses.
     * checkAccountStatus and showApprovalStatus read it.
     */
    public UserVerifyModel verifyModel;
    /**
     * Null when the cache gives an empty id or the lookup throws; it is posted as customer_id in
     * every request here.
     */
    public String customerId;
    /**
     * Passed as the second ApiRequest argument in fetchUserStatus. It is true for the first check
     * and set to false when the first countdown ends, so every later check passes false.
     */
    public boolean fetchEnabled = true;
    /**
     * The running countdown to the next status check; a new one replaces it, and it is cancelled
     * when the view goes.
     */
    public CountDownTimer countdown;
    /**
     * Slot 0 is filled by request code 100 and slot 1 by 101. SubmitImagesClickListener needs both
     * slots non-null.
     */
    public Bitmap[] selectedImages = new Bitmap[2];
    /**
     * Kept in a field so the logout callback can dismiss the same dialog it belongs to.
     */
    public Dialog alertDialog;
    /**
     * showImageSourceDialog checks these and, if any is missing, requests them instead of opening
     * the chooser.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public UserVerificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code is RESULT_OK only if the user  selects an Image
        Bitmap selectedImage = null;
        // Uses the activity field, so onCreateView must have run before a result arrives.
        Context context = activity;

        Log.d("TAG", "getImageFromResult, resultCode: " + resultCode);

        // Any other result leaves selectedImage null, and the slot below keeps its earlier pick.
        if (resultCode == Activity.RESULT_OK) {
            final boolean isCamera;
            // A result with no data or no data Uri counts as a camera capture. The gallery path
            // always returns a content Uri.
            if (data == null || data.getData() == null) {
                isCamera = true;
            } else {
                isCamera = false;
            }

            Uri selectedImageUri = null;
            if (isCamera) {
                // The camera photo is read from the file path in AppConfig.mode. The media-scan
                // broadcast lets the system index that file.
                File file= new File(AppConfig.mode);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                selectedImageUri = Uri.fromFile(file);
                mediaScanIntent.setData(selectedImageUri);
                context.sendBroadcast(mediaScanIntent);

            } else {
                selectedImageUri = data.getData();
            }

            // Tries the coarsest sampling first and stops at the first decode at least
            // AppUtils.MIN_WIDTH wide. BitmapFactory rounds sample sizes down to a power of two,
            // so 5 and 3 act as 4 and 2; a 4000-px-wide photo decodes at 1000 px on the first
            // pass. If none qualifies, the full-size decode from size 1 is kept.
            int[] sampleMethod = {5, 3, 2, 1};

            for (int i = 0; i < sampleMethod.length; ++i) {
                int bitmap_sample_method = sampleMethod[i];
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = bitmap_sample_method;
                AssetFileDescriptor fileDescriptor = null;

                try {
                    fileDescriptor = context.getContentResolver().openAssetFileDescriptor(selectedImageUri, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // A missing descriptor ends the loop. Any bitmap from an earlier, coarser pass is
                // then kept even though it is narrower than MIN_WIDTH.
                if (fileDescriptor == null)
                    break;
                selectedImage = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                // A failed decode moves on to the next, finer sample size. If the last one also
                // fails, selectedImage stays null.
                if (selectedImage == null)
                    continue;
                Log.d("TAG", options.inSampleSize + " sample method bitmap ... " + selectedImage.getWidth() + " " + selectedImage.getHeight());
                Log.d("TAG", "resizer: new bitmap width " + sampleMethod[i] + "= " + selectedImage.getWidth());

                if (selectedImage.getWidth() >= AppUtils.MIN_WIDTH)
                    break;
            }
        }
        // The request code picks the slot; with no image the earlier pick stays.
        if (selectedImage == null) {
            return;
        }
        // Only codes 100 and 101 fill a slot; any other code decodes the image but stores nothing.
        if (requestCode == 100) {
            imageView1.setImageBitmap(selectedImage);
            selectedImages[0] = selectedImage;
        } else if (requestCode == 101) {
            imageView2.setImageBitmap(selectedImage);
            selectedImages[1] = selectedImage;
        }
    }


    /**
     * Static and given the fragment explicitly, so each click listener can pass its own request
     * code. If a permission is missing, it only requests permissions and shows no dialog, so the
     * user must tap again after granting. Otherwise it hides the keyboard and opens a bottom
     * sheet. Its camera and gallery listeners carry requestCode, which onActivityResult later uses
     * to choose the slot.
     */
    public static void showImageSourceDialog(final UserVerificationFragment fragment, final int requestCode) {
        final Activity activity;
        if (!AppUtils.hasPermissions(fragment.activity, fragment.permissions)) {
            AppUtils.requestPermissions(fragment.activity, fragment.permissions);
        } else {
            ViewUtils.hideKeyboard();
            activity = fragment.activity;
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.camera_bottom_dialog, null);
            dialog.setContentView(bottomSheetView);

            TextView title = bottomSheetView.findViewById(R.id.title_tv);
            ImageView cancelIcon = bottomSheetView.findViewById(R.id.cancel_iv);
            ImageView cameraView = bottomSheetView.findViewById(R.id.camera);
            ImageView galleryView = bottomSheetView.findViewById(R.id.gallery);
            title.setText(Html.fromHtml("Select Source"));

            cancelIcon.setOnClickListener(new DismissClickListener(dialog));
            cameraView.setOnClickListener(new CameraCaptureClickListener(activity, requestCode, dialog));
            galleryView.setOnClickListener(new GalleryPickClickListener(activity, requestCode, dialog));

            dialog.show();
        }
    }


    /**
     * Returns true when nothing blocks the account, including when verifyModel is null. A
     * login_status below 0 means disabled and a data.approved below 0 means rejected. A
     * non-numeric value makes Integer.parseInt throw; both callers in fetchUserStatus catch that.
     */
    public boolean checkAccountStatus(){
        boolean showAlert = false;
        boolean isRejected = false;
        boolean isDisabled = false;

        String title = "";
        String msgDisabled = "";
        String msgRejected = "";

        if (verifyModel != null) {

            if (AppUtils.isNotEmpty(verifyModel.login_status)) {
                isDisabled = Integer.parseInt(verifyModel.login_status) < 0;
            }
            if (verifyModel.data != null && AppUtils.isNotEmpty(verifyModel.data.approved)) {
                isRejected = Integer.parseInt(verifyModel.data.approved) < 0;
            }
            Log.e("checkVerification", "has_data: " + (verifyModel.data != null ? "Yes" : "No" ));
            Log.e("checkVerification", "is_disabled: " + (isDisabled ? "Yes" : "No" ));
            Log.e("checkVerification", "is_rejected: " + (isRejected ? "Yes" : "No" ));
            showAlert = isDisabled || isRejected;
            Log.e("checkVerification", "show_msg: " + (isRejected ? "Yes" : "No" ));

            // Server texts win when present. Otherwise the title is built from the state, for
            // example "ACCOUNT DISABLED!!!". When an account is both disabled and rejected, the
            // disabled title and message are used.
            title = verifyModel.messages != null && AppUtils.isNotEmpty(verifyModel.messages.title) ? verifyModel.messages.title : ("Account "+(isDisabled ? "Disabled" : "Rejected")+"!!!").toUpperCase();
            msgDisabled = verifyModel.messages != null && AppUtils.isNotEmpty(verifyModel.messages.disabled) ? verifyModel.messages.disabled : "Your account has been disabled";
            msgRejected = verifyModel.messages != null && AppUtils.isNotEmpty(verifyModel.messages.rejected) ? verifyModel.messages.rejected : "Your account has been rejected";

            Log.e("checkVerification", "msg_title: " + title);
            Log.e("checkVerification", "msg_disabled: " + msgDisabled);
            Log.e("checkVerification", "msg_rejected: " + msgRejected);

            if (showAlert) {
                // Its only button logs the user out. In AppUtils.logoutUser's completion callback,
                // it opens LandingScreen and dismisses this dialog.
                alertDialog = DialogFactory.showCommonDialog(
                        activity,
                        activity.getResources().getDrawable(R.drawable.alert),
                        title,
                        (isDisabled ? msgDisabled : msgRejected),
                        "Logout", view -> AppUtils.logoutUser(activity, v -> {
                            activity.startActivity(new Intent(activity, LandingScreen.class));
                            alertDialog.dismiss();
                        })
                );
            }
        }

        return !showAlert;
    }

    /**
     * Posts customer_id to userStatusUrl. Only a success reply leads to showApprovalStatus and so
     * to another countdown. A failure reply only runs checkAccountStatus, and an error reply does
     * nothing, so in both cases the checking loop ends.
     */
    public void fetchUserStatus() {

        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);

        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // A reply that does not parse throws here and is caught below, so the screen
                    // is left unchanged and no new countdown starts.
                    verifyModel = gson.fromJson(result.toString(), UserVerifyModel.class);
                    showApprovalStatus();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject result) {
                try {
                    Log.e("responseFailure: ", result+"====");
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // A failure reply can still carry login_status and approval data, so it is
                    // parsed and checked for a blocked account.
                    verifyModel = gson.fromJson(result.toString(), UserVerifyModel.class);
                    checkAccountStatus();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {

            }
        };

        ApiRequest userStatusRequest = new ApiRequest(activity, fetchEnabled, false, 1, ApiUrls.userStatusUrl, params, resultCallback);
    }


    /**
     * Does nothing unless verifyModel is set and checkAccountStatus reports no block. Each server
     * message that is present updates its text view as HTML. Only approved equal to "1" counts as
     * approved; a missing or other value counts as pending.
     */
    public void showApprovalStatus() {
        if(verifyModel != null && checkAccountStatus()) {
            boolean isApproved = (verifyModel.data != null && verifyModel.data.approved != null && verifyModel.data.approved.equals("1"));
            // A missing approval_type defaults to "1", which keeps the upload layout visible.
            String approvalType = (verifyModel.data != null && verifyModel.data.approval_type != null) ? verifyModel.data.approval_type : "1";
            if (verifyModel.messages != null && verifyModel.messages.successTitle != null)
                successTitleView.setText(Html.fromHtml(verifyModel.messages.successTitle));
            if (verifyModel.messages != null && verifyModel.messages.successMsg != null)
                successMsgView.setText(Html.fromHtml(verifyModel.messages.successMsg));
            if (verifyModel.messages != null && verifyModel.messages.teleVerify != null)
                teleResponseView.setText(Html.fromHtml(verifyModel.messages.teleVerify));

            if (!isApproved) {

                // Type "2" swaps the upload area for the response area and shows the submitDocs
                // message there.
                if (approvalType.equals("2")) {
                    quickUploadLayout.setVisibility(View.GONE);
                    quickResponseLayout.setVisibility(View.VISIBLE);
                    if (verifyModel.messages != null && verifyModel.messages.submitDocs != null)
                        quickResponseView.setText(Html.fromHtml(verifyModel.messages.submitDocs));
                }
                // A pending account schedules the next check through the countdown.
                startCountdown();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("customer_id", customerId);
                bundle.putString("method", "crm");
                AnalyticsEvents.logEvent(getActivity(), "user_verification", bundle);
                PreferenceHelper.putValue("USER_ACTIVE", true);
                boolean autoUpdate = AppConfig.autoUpdateEnabled;

                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                // The activity is finished after MainActivity starts, so back does not return
                // here.
                activity.finish();
            }

        }
    }


    /**
     * Cancels any running countdown first, so only one check is ever pending. It counts 15 seconds
     * in 1-second ticks. The timer text stays hidden while 10 or more whole seconds remain; with 7
     * seconds left it shows "Checking User Status in 07", zero-padded by the timerVal > 9 test.
     * When the countdown ends, it sets fetchEnabled to false and checks the status again.
     */
    public void startCountdown() {
        timerView.setVisibility(View.GONE);
        if (countdown != null)
            countdown.cancel();
        countdown = new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {
                int timerVal = (int) (millisUntilFinished/1000);
                String timerText = (timerVal>9 ? "" : "0")+timerVal;
                if(timerVal < 10) {
                    timerView.setVisibility(View.VISIBLE);
                    timerView.setText(Html.fromHtml("Checking User Status in "+timerText));
                }
            }

            public void onFinish() {
                fetchEnabled = false;
                timerView.setText(Html.fromHtml("Verifying User ..."));
                fetchUserStatus();
            }
        }.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_verification, container, false);
        activity = getActivity();
        // activity is assigned before any other use, because fetchUserStatus and the listeners
        // below rely on it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            customerId = AppCacheHelper.getCacheId(requireContext());
            if(!AppUtils.isNotEmpty(customerId)) {
                customerId = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        successTitleView = view.findViewById(R.id.success_title_tv);
        successMsgView = view.findViewById(R.id.success_msg_tv);
        teleResponseView = view.findViewById(R.id.tele_response_tv);
        quickResponseView = view.findViewById(R.id.quick_response_tv);
        quickUploadLayout = view.findViewById(R.id.quick_upload_lv);
        quickResponseLayout = view.findViewById(R.id.quick_response_lv);
        gstInput = view.findViewById(R.id.appr_gst);
        gstButton = view.findViewById(R.id.appr_gst_btn);
        quickButton = view.findViewById(R.id.appr_quick_btn);
        LinearLayout gstLayout = view.findViewById(R.id.cont_gst_appr);
        LinearLayout telLayout = view.findViewById(R.id.cont_imm_appr);
        LinearLayout quickLayout = view.findViewById(R.id.cont_qk_appr);
        imageContainer1 = view.findViewById(R.id.appr_img_cont_1);
        imageContainer2 = view.findViewById(R.id.appr_img_cont_2);
        imageView1 = view.findViewById(R.id.appr_img_1);
        imageView2 = view.findViewById(R.id.appr_img_2);
        timerView = view.findViewById(R.id.verify_timer_tv);

        // Starts the check-and-countdown cycle once the views it updates are bound.
        fetchUserStatus();

        gstButton.setOnClickListener(new GstSubmitClickListener(this));
        quickButton.setOnClickListener(new SubmitImagesClickListener(this));
        imageContainer1.setOnClickListener(new PickFirstImageClickListener(this));
        imageContainer2.setOnClickListener(new PickSecondImageClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView checks the status again and so starts a new countdown.
        if (countdown != null)
            countdown.cancel();
    }
}
