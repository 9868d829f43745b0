package app.dialog;

import java.util.Arrays;
import java.util.List;

/**
 * App-wide flags shared between screens.
 */
public class AppPrefs {
    public static String pendingWebUrl;
    public static String brandFlag;
    public static String homeFlag;
    public static String productBack;
    public static String folderName = "Logas";
    /** Order status ids (processing, shipped, complete) whose invoice can be shown. */
    public static final List<String> INVOICE_STATUS_IDS = Arrays.asList("2", "3", "5");
}
