package store.logastech.logas.logas.Scanner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import b.b.c.l;

import c.f.a.g_2;
import c.f.a.k;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import store.logastech.logas.logas.R;

/**
 * Scanner screen. It implements DecoratedBarcodeView.a_2 so it can register itself as the scanner
 * view's torch listener.
 */
public class BarcodeScanActivity extends l implements DecoratedBarcodeView.a_2{
    public DecoratedBarcodeView barcodeScanner;
    public k captureManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scan);


        barcodeScanner = findViewById(R.id.zxing_barcode_scanner);
        // Runtime camera permission exists only from API 23 (M). Older devices grant it at
        // install, so they skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 200 must match the value tested in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            barcodeScanner.setTorchListener(this);
        }
        barcodeScanner.setTorchListener(this);
        // The manager takes the scanner view, so the view has to be looked up first.
        captureManager = new k(this, barcodeScanner);
        captureManager.c(getIntent(), savedInstanceState);

        // start decoding a single barcode
        DecoratedBarcodeView scannerView = captureManager.b_4;
        g_2 callback = captureManager.l;
        BarcodeView barcodeView = scannerView.c_4;
        // The callback is wrapped in the scanner view's inner class b_2, so the wrapper instance
        // is bound to scannerView.
        DecoratedBarcodeView.b_2 wrappedCallback = scannerView.new b_2(callback);
        barcodeView.D = BarcodeView.b_2.SINGLE;
        barcodeView.E = wrappedCallback;
        barcodeView.j();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.g = true;
        captureManager.h.a();
        captureManager.j.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e( "onKeyDown: ",""+keyCode );
        // The scanner view sees the key first. Only keys it does not consume reach the default
        // handling.
        return barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.d();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is handled here.
        if (requestCode == 200 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barcodeScanner.setTorchListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.e();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e( "onSaveInstanceState: ",""+captureManager );
        Log.e( "onSaveInstanceState: ",""+outState );
        // The key name must match whatever reads this bundle back when the activity is recreated.
        outState.putInt("SAVED_ORIENTATION_LOCK", captureManager.c_4);

    }




}
