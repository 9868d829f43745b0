/*
 * Prints the invoice currently shown in InvoiceFragment's web view. It wraps the page in a print
 * document adapter and hands it to the system print service with default attributes.
 */
package app.order.returns;

import android.content.Context;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;

public class InvoicePrintClickListener implements View.OnClickListener {

    public final InvoiceFragment invoiceFragment;

    public InvoicePrintClickListener(InvoiceFragment invoiceFragment) {
        this.invoiceFragment = invoiceFragment;
    }

    @Override
    public void onClick(View v) {
        WebView webView = invoiceFragment.webView;
        PrintManager printManager = (PrintManager) webView.getContext().getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter;
        // From Lollipop on, the adapter takes a document name, here the same string used as the
        // print job name; older versions use the no-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = webView.createPrintDocumentAdapter("192922");
        } else {
            printAdapter = webView.createPrintDocumentAdapter();
        }
        // When the print service is not available, the click does nothing.
        if (printManager != null) {
            printManager.print("192922", printAdapter, new PrintAttributes.Builder().build());
        }
    }
}
