/*
 * Acts on a tap on a support entry by branching on the entry's param.application value. It opens a
 * WhatsApp or Telegram link, starts the in-app chat web view, or opens the dialer or an email
 * chooser with the entry's content. Any other value does nothing. The WhatsApp and Telegram
 * branches read the link from the adapter's item at the stored position. The switch key, phone
 * number and email address come from supportData.
 */
package app.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.core.AppConfig;
import app.dialog.DialogFactory;
import app.util.AppUtils;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.WebViewActivity;
import store.logastech.logas.logas.model.apimodel.SupportModel;

public class SupportClickListener implements View.OnClickListener{
    public final SupportAdapter adapter;
    public final int position;
    public final SupportModel.DataF supportData;

    public SupportClickListener(SupportAdapter adapter, SupportModel.DataF supportData, int position) {
        this.adapter = adapter;
        this.supportData=supportData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // A null application makes this String switch throw NullPointerException.
        switch (supportData.param.application){
            case "com.whatsapp":{
                Activity activity = (Activity) adapter.context;
                String link = adapter.items.get(position).param.link;
                // Opening the link when no app can handle it throws ActivityNotFoundException,
                // which is caught and reported with a toast instead of crashing.
                try {
                    Uri uri = Uri.parse(link);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case "chat":{
                // The storage key is set before WebViewActivity starts, so the value is in place
                // when it launches.
                AppConfig.fvStorageKey = "CHAT_VIEW";
                adapter.context.startActivity(new Intent(MainActivity.currentActivity, WebViewActivity.class));
                break;
            }
            case "phone":{
                String content = supportData.content;
                if (AppUtils.isNotEmpty(content)) {
                    // ACTION_DIAL only fills the number into the dialer and needs no call
                    // permission. With empty content, the branch skips the intent and shows a
                    // toast.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                    // The new-task flag lets the start work from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.context.startActivity(intent);
                    break;
                }
                AppUtils.showToast((Activity) adapter.context, "Mobile No. does not exist!");
                break;
            }
            case "email":{
                String content = supportData.content;
                if (AppUtils.isNotEmpty(content)) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.putExtra(Intent.EXTRA_EMAIL, content);
                    intent.setType("plain/text");
                    intent.setData(Uri.parse("mailto:" + content));
                    // The chooser lets the user pick a mail app for the mailto address; empty
                    // content shows a toast instead.
                    adapter.context.startActivity(Intent.createChooser(intent, "Send Email"));
                    break;
                }
                AppUtils.showToast((Activity) adapter.context, "Email Id. does not exist!");
                break;
            }
            case "org.telegram.messenger":{
                Activity activity = (Activity) adapter.context;
                String link = adapter.items.get(position).param.link;
                String packageName = adapter.items.get(position).param.application;
                // Open the link directly when the app is installed, otherwise offer to install it
                boolean installed = true;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which is how the install check works.
                    activity.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (installed) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    activity.startActivity(intent);
                    break;
                }
                // The dialog's Install action goes to a TelegramInstallListener built with this
                // adapter, the activity and the package name; AlwaysEnabledCheck is passed as the
                // final argument.
                DialogFactory.showConfirmDialog(activity, "Brightmart Support",
                        "Please Click Install to Download Telegram and join Brightmart Telegram Channel.", "Install",
                        new TelegramInstallListener(adapter, activity, packageName), new AlwaysEnabledCheck(adapter));
                break;
            }
            default:
                break;
        }
    }
}
