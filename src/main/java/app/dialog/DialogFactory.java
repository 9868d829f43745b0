/*
 * Builds and shows the app's dialogs: a feedback bottom sheet, a full-screen video popup in a
 * WebView, a reusable bottom sheet whose two buttons can run Condition callbacks, and alert-style
 * dialogs with an image and one button. Each show method inflates a layout, wires its click
 * listeners, calls show and returns the dialog, so callers can keep it and dismiss it later.
 * handleAction maps a target string to a screen or action; the video dialog's button and other
 * callers feed it. Several of its branches cast the passed activity to one specific activity
 * class, so the caller must pass the matching activity for those targets.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.AppUtils;
import app.core.AppConfig;
import app.network.Condition;
import app.util.StringUtils;
import app.prefs.AppCacheHelper;
import app.prefs.PreferenceHelper;

import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.CategoryActivity;
import store.logastech.logas.logas.activity.CommonWebViewActivity;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.MyWalletActivity;
import store.logastech.logas.logas.activity.NotificationActivity;
import store.logastech.logas.logas.activity.OrderActivity;
import store.logastech.logas.logas.activity.PaymerntScreen;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.activity.ProfileActivity;
import store.logastech.logas.logas.activity.ReturnActivity;
import store.logastech.logas.logas.activity.WebViewActivity;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;
import store.logastech.logas.logas.model.apimodel.LinkModel;

/**
 * Class DialogFactory
 *
 * Used to containing the all type of dialogs common used function.
 */
public class DialogFactory {

    public static BottomSheetDialog showFeedbackDialog(final Activity activity, final String pType, final String pId) {
        // A one-element array lets the anonymous rating listener change a value captured as final.
        // The same array goes to FeedbackSubmitListener, which reads it on submit, and
        // FeedbackResponseCallback resets it to 0.
        final float[] rating = {0};
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        final View view = activity.getLayoutInflater().inflate(R.layout.feedback_dialog, null);
        // This sets the resize mode on the host activity's window, not the dialog's, and nothing
        // here restores it afterwards.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(view);
        // The views are looked up through the dialog only after setContentView; looking them up
        // earlier would find no content and return null.
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        final EditText price_et = dialog.findViewById(R.id.fpprice_et);
        final EditText qty_et = dialog.findViewById(R.id.fpqty_et);
        final EditText fback_et = dialog.findViewById(R.id.feedback_et);
        final ImageView cancel_iv = dialog.findViewById(R.id.cancel_iv);
        final LinearLayout send_feedback_ly = dialog.findViewById(R.id.send_feedback_ly);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                Log.e("ratingBarChanged", String.valueOf(v));
                // A value of 0 means no star was chosen; FeedbackSubmitListener then sends an
                // empty rating.
                rating[0] = v;
            }
        });

        // Submitting does not close the sheet. Only a successful response does that in
        // FeedbackResponseCallback, so a failed request leaves the input in place.
        send_feedback_ly.setOnClickListener(new FeedbackSubmitListener(pId, pType, rating, price_et, qty_et, fback_et, activity, ratingBar, dialog));

        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling just closes the sheet. Fields and the rating array are not reset, but
                // each call builds a new dialog with a fresh array.
                dialog.cancel();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * aPiVideos.path must be non-null, because contains is called on it. The dialog fills the
     * screen, cannot be cancelled, and closes only through the cancel row.
     */
    public static Dialog showVideoDialog(final Activity activity, HomeFeedModel.APiVideos aPiVideos, final String link, final String target, final String title) {
        final Dialog dialog = new Dialog(activity);

        dialog.setContentView(R.layout.popup_video_dialog);
        WebView videoView = dialog.findViewById(R.id.video_view);
        LinearLayout cancel = dialog.findViewById(R.id.cancel_ll);
        TextView logMetext = dialog.findViewById(R.id.viewmore);
        LinearLayout knowMoreLl = dialog.findViewById(R.id.knowmorelayout);

        videoView.requestFocus();
        videoView.getSettings().setPluginState(WebSettings.PluginState.ON);
        videoView.getSettings().setLightTouchEnabled(true);
        videoView.getSettings().setDomStorageEnabled(true);
        videoView.getSettings().setJavaScriptEnabled(true);
        videoView.getSettings().setGeolocationEnabled(true);
        videoView.setSoundEffectsEnabled(true);
        videoView.setWebChromeClient(new WebChromeClient() {
        });

        // Any path containing "youtube" is wrapped in an iframe page and loaded with loadData.
        // Every other path is loaded directly as a URL.
        if (aPiVideos.path.contains("youtube")) {
            String yotubeLink = "<html><body style='padding:0;margin:0'> <iframe class=\"youtube-player\" type=\"text/html\" " +
                    "width=\"100%\" height=\"100%\" src=\"";

            StringBuilder builder = StringUtils.newBuilder(yotubeLink);
            // The path is inserted verbatim as the iframe's src attribute, between the opening
            // markup and the closing frameborder markup.
            yotubeLink = StringUtils.concat(builder, aPiVideos.path, "\" frameborder=\"0\"></body></html>");
            videoView.loadData(yotubeLink, "text/html", "utf-8");

        } else {
            videoView.loadUrl(aPiVideos.path);
        }

        // The know-more row is shown only when link is non-empty; otherwise it keeps its layout
        // visibility. Its label is btn_text rendered as HTML.
        if (AppUtils.isNotEmpty(link)) {
            knowMoreLl.setVisibility(View.VISIBLE);
            logMetext.setText(Html.fromHtml(aPiVideos.btn_text));
            knowMoreLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video dialog stays open; handleAction decides from target which screen
                    // or action follows.
                    handleAction(activity, target, link, title);
                }
            });
        }

        // A full-size window with a transparent background shows only the inflated layout, without
        // the default dialog frame.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, neither the back key nor a touch outside closes the dialog, so the
        // cancel row is the only way out.
        dialog.setCancelable(false);
        dialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static BottomSheetDialog showBottomDialog(final Activity activity, final String title, final String content, final String buttonName) {
         // No conditions are passed, so both the button and the close icon simply dismiss.
         return buildBottomDialog(activity, title, content, buttonName, null, null);
    }

    public static BottomSheetDialog showBottomDialogWithAction(final Activity activity, final String title, final String content, final String buttonName, Condition condition) {
        // The condition runs on the button; the close icon has none and just dismisses.
        return buildBottomDialog(activity, title, content, buttonName, condition, null);
    }

    /**
     * Shows the common bottom dialog. Each button dismisses the dialog unless its
     * condition is set and returns false.
     */
    public static BottomSheetDialog buildBottomDialog(final Activity activity, final String title, final String content, final String buttonName, Condition yesExcute, Condition noExcute) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        final View view = activity.getLayoutInflater().inflate(R.layout.common_bottom_dialog, null);
        dialog.setContentView(view);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView title_content_tv = view.findViewById(R.id.title_content_tv);
        TextView submit_tv = view.findViewById(R.id.submit_tv);
        ImageView iv = view.findViewById(R.id.cancel_iv);

        // Title and content are parsed as HTML, so tags in the server text are rendered rather
        // than shown literally.
        title_tv.setText(Html.fromHtml(title));
        title_content_tv.setText(Html.fromHtml(content));

        // An empty buttonName keeps whatever text the layout gives submit_tv.
        if (AppUtils.isNotEmpty(buttonName)) {
            submit_tv.setText(buttonName);
        }

        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                boolean valid = true;
                // The condition runs on every tap before anything closes. Returning false keeps
                // the sheet open so the caller can validate and let the user retry. Any dialog the
                // condition opens, as PopupSequence does, is shown before this sheet dismisses.
                if (yesExcute != null) {
                    valid = yesExcute.isSatisfied();
                }

                if (valid) {
                    dialog.dismiss();
                }
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valid = true;
                // The close icon follows the same rule with its own condition, so a caller can
                // block or hook closing separately from the main button.
                if (noExcute != null) {
                    valid = noExcute.isSatisfied();
                }
                if (valid) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * A bottom dialog whose button just dismisses it.
     */
    public static BottomSheetDialog showAlert(final Activity activity, final String title, final String content, final String buttonName) {
        return showBottomDialog(activity, title, content, buttonName);
    }

    /**
     * A bottom dialog whose button runs yesExcute; the close icon just dismisses.
     */
    public static BottomSheetDialog showConfirmDialog(final Activity activity, final String title, final String content, final String buttonName, Condition yesExcute) {
        return buildBottomDialog(activity, title, content, buttonName, yesExcute, null);
    }

    /**
     * A bottom dialog whose button runs yesExcute and whose close icon runs noExcute.
     */
    public static BottomSheetDialog showConfirmDialog(final Activity activity, final String title, final String content, final String buttonName, Condition yesExcute, Condition noExcute) {
        return buildBottomDialog(activity, title, content, buttonName, yesExcute, noExcute);
    }

    /**
     * Shows a non-cancelable alert with a drawable, HTML title and message, and a single button.
     * The button's listener gets only the clicked view, so it must use the returned dialog to
     * close it; nothing here dismisses it.
     */
    public static Dialog showCommonDialog(final Activity activity, Drawable imageDrawable, String title, String message,
                                          String postiveText, View.OnClickListener onPostivePressed) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.common_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        ImageView dialog_im = dialogView.findViewById(R.id.dialog_im);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView message_tv = dialogView.findViewById(R.id.message_tv);
        TextView submit_tv = dialogView.findViewById(R.id.submit_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);

        // With the cancel view hidden and the builder non-cancelable, the positive button is the
        // only control left.
        cancel_tv.setVisibility(View.GONE);

        dialog_im.setImageDrawable(imageDrawable);
        title_tv.setText(Html.fromHtml(title));
        message_tv.setText(Html.fromHtml(message));
        submit_tv.setText(postiveText);
        submit_tv.setOnClickListener(onPostivePressed);

        Dialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Works like showCommonDialog, but the image is loaded from imageURL and only when that URL is
     * non-empty. An empty postiveText keeps the layout's default button text.
     */
    public static Dialog showImageDialog(final Activity activity, String imageURL, String title, String message,
                                         String postiveText, View.OnClickListener onPostivePressed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.common_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        ImageView dialog_im = dialogView.findViewById(R.id.dialog_im);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView message_tv = dialogView.findViewById(R.id.message_tv);
        TextView submit_tv = dialogView.findViewById(R.id.submit_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);

        cancel_tv.setVisibility(View.GONE);

        if (AppUtils.isNotEmpty(imageURL)) {
            // The two zero arguments are passed to AppUtils.loadImage exactly as given.
            AppUtils.loadImage(imageURL, dialog_im, 0, 0);
        }

        title_tv.setText(Html.fromHtml(title));
        message_tv.setText(Html.fromHtml(message));
        if (AppUtils.isNotEmpty(postiveText)) {
            submit_tv.setText(postiveText);
        }
        submit_tv.setOnClickListener(onPostivePressed);

        Dialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Opens the screen or runs the action named by target, using link and title where needed.
     */
    public static void handleAction(final Activity activity, final String target,
                                    final String link, final String title) {
        // Each flag is true only for a non-null, non-empty value; the null check runs first so
        // that isNotEmpty never sees null.
        boolean isLinkExists = (link != null && AppUtils.isNotEmpty(link));
        boolean istitleExists = (title != null && AppUtils.isNotEmpty(title));
        boolean istargetExists = (target != null && AppUtils.isNotEmpty(target));


        Log.e("target", target + " " + link + " " + title);
        // A null or empty target does nothing at all, and not even the default branch's log runs.
        if (istargetExists) {
            // Only target is lowercased, so "Product_Single" matches "product_single". Link and
            // title keep their case, and an unmatched target falls to the default log.
            switch (target.toLowerCase()) {
                case "product_multiple":
                    if (isLinkExists && istitleExists) {
                        // The three product targets store a LinkModel JSON under "fv_link_value"
                        // through MainActivity.currentActivity rather than the passed activity,
                        // then start ProductActivity. They differ only in LinkModel's third
                        // argument: "3", "2" or "1". Nothing happens unless both link and title
                        // are present.
                        AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value",
                                AppUtils.toJson(new LinkModel(title, link, "3")));
                        Intent intentProductActivity = new Intent(activity, ProductActivity.class);
                        activity.startActivity(intentProductActivity);
                    }
                    break;
                case "product_single":
                    if (isLinkExists && istitleExists) {
                        AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value",
                                AppUtils.toJson(new LinkModel(title, link, "2")));
                        Intent intent = new Intent(activity, ProductActivity.class);
                        activity.startActivity(intent);
                    }
                    break;
                case "products":
                    if (isLinkExists && istitleExists) {
                        AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value",
                                AppUtils.toJson(new LinkModel(title, link, "1")));
                        Intent iProductActivity = new Intent(activity, ProductActivity.class);
                        activity.startActivity(iProductActivity);
                    }
                    break;
                case "webview":
                    if (isLinkExists && istitleExists) {
                        // The URL and the toolbar title travel as intent extras, "web_url" and
                        // "toolbar_title".
                        Intent intent = new Intent(activity, CommonWebViewActivity.class)
                                .putExtra("web_url", link)
                                .putExtra("toolbar_title", title);
                        activity.startActivity(intent);
                    }
                    break;
                // These checkout targets cast the activity to PaymerntScreen and would throw
                // ClassCastException from any other activity. "placeorder" and "new_checkout" make
                // the same call.
                case "payment_method":
                    ((PaymerntScreen) activity).showFragment(2, link);
                    break;
                case "placeorder":
                    ((PaymerntScreen) activity).showFragment(5, link);
                    break;
                    case "new_checkout":
                    ((PaymerntScreen) activity).showFragment(5, link);
                    break;
                case "apply_coupon":
                    ((PaymerntScreen) activity).showFragment(3, "");
                    break;
                // Opens the system share sheet with a plain-text message whose store link ends
                // with this app's package name.
                case "invite":
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    String body = StringUtils.newBuilder("Checkout Tradewell App-truly wholesaler @ your door step with free same " +
                            "day delivery download tradewell app on Android at: https://play.google.com/store/apps/details?id=")
                            .append(App.appContext.getPackageName()).toString();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                    shareIntent.setType("text/plain");
                    activity.startActivity(shareIntent);
                    break;
                case "profile":
                    activity.startActivity(new Intent(activity, ProfileActivity.class));
                    break;
                // The link is stored as the "fv_offer" flow value before the tab switch; the
                // activity must be a MainActivity.
                case "offer":
                    if (isLinkExists && istitleExists) {
                        AppUtils.putFlowValue(activity, "fv_offer", link);
                        ((MainActivity) activity).selectTab(3);
                    }
                    break;
                case "orders":
                    activity.startActivity(new Intent(activity, OrderActivity.class));
                    break;
                case "return":
                    activity.startActivity(new Intent(activity, ReturnActivity.class));
                    break;
                case "return_request":
                    // A return-list row: the return form for the row OfferClickListener stored.
                    ((OrderActivity) activity).gotoFragment(5);
                    break;
                case "search":
                    // Sets the static pendingWebUrl to "2", then restarts MainActivity and
                    // finishes the current activity.
                    AppPrefs.pendingWebUrl = "2";
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    break;
                case "wallet":
                    activity.startActivity(new Intent(activity, MyWalletActivity.class));
                    break;
                case "cart":
                    activity.startActivity(new Intent(activity, CartActivity.class));
                    break;
                // "support", "home_wallet", "home_webview", "info_center" and "home" all cast the
                // activity to MainActivity and select a tab by number. The two web targets first
                // store the link as a flow value.
                case "support":
                    ((MainActivity) activity).selectTab(4);
                    break;
                case "home_wallet":
                    ((MainActivity) activity).selectTab(9);
                    break;
                case "brand_landing":
                    if (isLinkExists && istitleExists) {
                        final Intent intentBrand = new Intent(activity, BrandLandingPageActivity.class);
                        intentBrand.putExtra("linksend",link);
                        activity.startActivity(intentBrand);
                    }
                    break;
                case "orders_list":
                    // The "order_list" flow value is stored before OrderActivity starts, which
                    // separates this target from plain "orders".
                    AppUtils.putFlowValue(activity, "fv_order_id", "order_list");
                    activity.startActivity(new Intent(activity, OrderActivity.class));
                    break;
                case "home_webview":
                    AppUtils.putFlowValue(activity, "fv_webview", link);
                    ((MainActivity) activity).selectTab(11);
                    break;
                case "info_center":
                    AppUtils.putFlowValue(activity, "fv_infocenter", link);
                    ((MainActivity) activity).selectTab(12);
                    break;
                // Both web targets require a link and set AppConfig.fvStorageKey before starting
                // WebViewActivity. "chat" also saves the link in preferences; neither passes it as
                // an intent extra.
                case "webview_fs":
                    if (isLinkExists) {
                        AppConfig.fvStorageKey = "LOAN_VIEW";
                        activity.startActivity(new Intent(activity, WebViewActivity.class));
                    }
                    break;
                case "chat":
                    if (isLinkExists) {
                        AppConfig.fvStorageKey = "CHAT_VIEW";
                        PreferenceHelper.putValue("LOGAS_CHAT_SUPPORT", link);
                        activity.startActivity(new Intent(activity, WebViewActivity.class));
                    }
                    break;
                // "developer_console" is matched on purpose, so it does nothing and skips the
                // default log.
                case "developer_console":
                    break;

                case "home":
                    ((MainActivity) activity).selectTab(1);
                    break;

                case "categories":
                    if (isLinkExists && istitleExists) {
                        // FLAG_ACTIVITY_NEW_TASK is added, and the link and title are sent as the
                        // "Type" and "Title" extras.
                        Intent CTintent = new Intent(activity, CategoryActivity.class);
                        CTintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CTintent.putExtra("Type", link);
                        CTintent.putExtra("Title", title);
                        activity.startActivity(CTintent);
                    }
                    break;

                case "notification":
                    activity.startActivity(new Intent(activity, NotificationActivity.class));
                    break;

                case "logout":
                    // The user session is cleared before LandingScreen opens, and the current
                    // activity is finished so back does not return to it.
                    AppUtils.clearUserSession();
                    Intent takeOut = new Intent(activity, LandingScreen.class);
                    activity.startActivity(takeOut);
                    activity.finish();
                    break;
                case "logout_warn":
                    // Logout here only asks for confirmation. LandingRedirect runs from the
                    // Logout button, and the close icon just dismisses.
                    showBottomDialogWithAction(activity, "Hi, " + AppCacheHelper.getCacheCode(activity.getApplicationContext()), "Are you sure to Logout from your account ?", "Logout", new LandingRedirect(activity));
                    break;

                case "whatsapp":
                    try {
                        // The link is used as the URI to view. If no installed app handles it, the
                        // ActivityNotFoundException is caught and a toast is shown instead.
                        Uri phoneNumberWithCountryCode = Uri.parse(link);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                phoneNumberWithCountryCode));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                    }


                    break;

                case "external":
                    if (isLinkExists && istitleExists) {
                        // Opens the link with ACTION_VIEW; like most branches here, it is skipped
                        // unless both link and title exist.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        activity.startActivity(browserIntent);
                    }
                    break;
                case "check_update":
                    AppUtils.rateApp(activity);
                    break;
                default:
                    // The log records the activity, not the unmatched target.
                    Log.e("invalid check", activity.toString());
                    break;
            }
        }

    }
}
