/*
 * Shows a full-screen barcode scanner and decodes one barcode through a CaptureManager bound to
 * the layout's DecoratedBarcodeView. onCreate finds the view, asks for camera permission on
 * Android 6.0 and later when it isn't granted yet, and registers the activity as torch listener.
 * It then builds the manager from the launching intent and saved state and starts decoding. Pause,
 * resume, destroy and save are forwarded to the manager, which is how the camera gets released and
 * reopened with the screen.
 */
package store.logastech.logas.logas.Scanner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import store.logastech.logas.logas.R;

/**
 * Scanner screen. It implements DecoratedBarcodeView.TorchListener so it can register itself as the
 * scanner view's torch listener.
 */
public class BarcodeScanActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener{
    public DecoratedBarcodeView barcodeScanner;
    public CaptureManager captureManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scan);


        barcodeScanner = findViewById(R.id.zxing_barcode_scanner);
        // Runtime permission exists only from API 23; earlier versions hold the camera permission
        // from install. Request code 200 is the one onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 200);
        } else {
            barcodeScanner.setTorchListener(this);
        }
        barcodeScanner.setTorchListener(this);
        captureManager = new CaptureManager(this, barcodeScanner);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);

        // start decoding a single barcode
        captureManager.decode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e( "onKeyDown: ",""+keyCode );
        // The scanner view gets the key first; the default handling runs only when it returns
        // false.
        return barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled, so its length is checked before
        // index 0 is read.
        if (requestCode == 200 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barcodeScanner.setTorchListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e( "onSaveInstanceState: ",""+captureManager );
        Log.e( "onSaveInstanceState: ",""+outState );
        // Saves the manager's orientation lock, which initializeFromIntent reads back when the
        // activity is recreated.
        captureManager.onSaveInstanceState(outState);

    }

    // The torch state needs no handling on this screen.
    @Override
    public void onTorchOn() {
    }

    @Override
    public void onTorchOff() {
    }




}
