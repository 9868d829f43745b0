/*
 * Shows the return form for one product read from the fv_return_product flow value: its picture,
 * name, ordered quantity, date and warranty, a quantity field with plus and minus controls, a
 * reason spinner, remarks and a row of photo slots. Each control gets a listener from this package
 * that holds this fragment and reads or writes its public fields, so those fields are the state
 * they share. Picked photos come back through onActivityResult, which decodes, downsizes and
 * rotates the image into slot AppConfig.retryCount and then rebuilds the photo row.
 */
package app.order.returns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CommonListAdapter;
import app.core.AppConfig;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import app.prefs.ImageHelper;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.Return.ReturnModel;

public class ReturnDialogFragment extends Fragment {
    /**
     * Spinner position of the prompt entry; the submit listener refuses to send while
     * selectedReason still equals it.
     */
    public static final int NO_SELECTION = 0;

    public View rootView;

    public ImageView productImage;
    public TextView productNameView, quantityView, orderedDateView, warrantyView,
            plusView;

    public EditText qtyEditText, remarksEditText;
    public RecyclerView recyclerView;
    public Spinner reasonSpinner;
    /**
     * Current spinner position, written by ReasonSelectedListener; it starts at 0, the prompt.
     */
    public int selectedReason;

    public TextView minusView;

    public Button submitButton;

    public List<String> imagePaths = new ArrayList<String>();
    /**
     * images and imageNames are parallel lists with one entry per photo slot, where a null bitmap
     * and an empty name mark an empty slot.
     */
    public ArrayList<Bitmap> images = new ArrayList<>();
    public ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Cached customer id, read once in onCreateView and sent as customer_id on submit.
     */
    public String customerId;
    /**
     * The return-list row this form is for, stored as JSON under fv_return_product by its click.
     */
    public ReturnModel.ProductDetails product;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.return_dialog, container, false);

        productImage = rootView.findViewById(R.id.product_image);
        productNameView = rootView.findViewById(R.id.product_name);
        quantityView = rootView.findViewById(R.id.prod_qty);
        orderedDateView = rootView.findViewById(R.id.ordered_date);
        reasonSpinner = rootView.findViewById(R.id.reasonspinner);
        warrantyView = rootView.findViewById(R.id.product_warranty);
        TextView expiryView = rootView.findViewById(R.id.product_expiry);
        qtyEditText = rootView.findViewById(R.id.qty_et);
        remarksEditText = rootView.findViewById(R.id.remarks_et);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        plusView = rootView.findViewById(R.id.plus_tv);
        minusView = rootView.findViewById(R.id.minus_tv);
        submitButton = rootView.findViewById(R.id.return_submit);

        AppUtils.getFlowValue(getActivity(), "fv_order_id");

        boolean isShowExpiry = AppConfig.autoUpdateEnabled;

        productImage.setOnClickListener(new PickImageClickListener(this));
        submitButton.setOnClickListener(new SubmitReturnClickListener(this));
        plusView.setOnClickListener(new PlusClickListener(this));
        minusView.setOnClickListener(new MinusClickListener(this));
        reasonSpinner.setOnItemSelectedListener(new ReasonSelectedListener(this));
        qtyEditText.addTextChangedListener(new QtyTextWatcher(this));

        customerId = AppCacheHelper.getCacheId(requireContext());

        AppUtils.setupToolbar(getActivity(), "Exchange");

        // This must be set before the "1" below is written, because the quantity watcher's
        // validateQty reads product.availableQty.
        product = AppUtils.fromJson(AppUtils.getFlowValue(getActivity(), "fv_return_product"), ReturnModel.ProductDetails.class);
        Glide.with(getActivity()).load(product.image).into(productImage);
        // The name goes through Html.fromHtml, so any markup in it shows as styling rather than as
        // tags.
        productNameView.setText(Html.fromHtml(product.name));
        quantityView.setText("Ordered Qty : " + product.availableQty);
        orderedDateView.setText(product.date);
        warrantyView.setText(product.warranty);
        // Starting at one fires QtyTextWatcher, so a product with availableQty 0 is cut back to
        // "0" and the ordered-quantity toast appears.
        qtyEditText.setText("1");

        // Position NO_SELECTION is the prompt; reason i of the product is at position i + 1.
        ArrayList<String> reasonNames = new ArrayList<>();
        reasonNames.add("Select a reason");
        for (ReturnModel.Reasons reason : product.reasons) {
            reasonNames.add(reason.name);
        }
        reasonSpinner.setAdapter(new CommonListAdapter(getActivity(), reasonNames));

        // One empty photo slot per no_of_image; a picked photo lands in slot AppConfig.retryCount.
        for (int i = 0; i < product.noOfImage; i++) {
            images.add(null);
            imageNames.add("");
        }
        // AppConfig.retryCount is global, so it is reset for each new form; a pick then fills slot
        // 0 unless the value is changed first.
        AppConfig.retryCount = 0;
        showGalleryList("form");
        return rootView;
    }


    /**
     * Gives the recycler view a horizontal layout and a fresh ReturnImageAdapter over this
     * fragment; it runs at creation and after each picker result, so the row reflects the current
     * slots.
     */
    public final void showGalleryList(final String from) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ReturnImageAdapter(this));
    }

    /**
     * This only ever lowers the value: empty text is left alone, and values at or below
     * availableQty pass. With availableQty 4, typing "7" rewrites the field to "4" and shows the
     * ordered quantity.
     */
    public final void validateQty(String s, EditText editText) {
        String temp = s.toString();
        if (!AppUtils.isNotEmpty(temp)) return;
        // More than the quantity left to return is cut back to it.
        if (Integer.parseInt(temp) > product.availableQty) {
            editText.setText(String.valueOf(product.availableQty));
            AppUtils.showToast(getActivity(), "Your Ordered Qty is  " + product.availableQty);
        }
    }


    /**
     * Decodes the picked or captured photo, shrinks it by sampling, turns it upright and places it
     * in slot AppConfig.retryCount; the photo row is rebuilt even when the result is not
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Context cont = getActivity();
        Log.d("ImagePicker", "getImageFromResult, resultCode: " + resultCode);
        Uri selectedImage = null;
        // This file's path is compared with the returned URI below to tell camera output from a
        // gallery pick.
        File imageFile = ImageHelper.getImageFile(cont);
        // Sets a shared static on ImageHelper that serves as the width threshold for the sampling
        // loop below.
        ImageHelper.maxImageWidth = 600;

        Bitmap tempScaledBitmap = null;
        if (resultCode == Activity.RESULT_OK) {
            // The result counts as the camera unless the intent carries a data URI that does not
            // contain the image file's path; a missing intent or URI means the camera file is
            // read.
            boolean isCamera = true;
            if (intent != null) {
                if (intent.getData() != null) {
                    if (!intent.getData().toString().contains(imageFile.toString())) {
                        isCamera = false;
                    }
                }
            }
            if (isCamera) {
                selectedImage = Uri.fromFile(imageFile);
            } else {
                selectedImage = intent.getData();
            }
            Log.d("ImagePicker", "selectedImage: " + selectedImage);

            // Resize bitmap with sample sizes
            final int[] sampleSizes = new int[]{5, 3, 2, 1};
            // Tries sample sizes from coarse to fine and keeps the first decode that is at least
            // maxImageWidth wide. The decoder rounds the sample size down to a power of two, so a
            // 2000-pixel-wide photo decodes to 500 at 5 and then to 1000 at 3, which is kept. If
            // no decode reaches that width, the decode at sample 1 is kept.
            for (int sampleSize : sampleSizes) {
                BitmapFactory.Options options = new BitmapFactory.Options();

                // Sample approach
                options.inSampleSize = sampleSize;

                AssetFileDescriptor fileDescriptor = null;
                try {
                    fileDescriptor = cont.getContentResolver().openAssetFileDescriptor(selectedImage, "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // A URI that cannot be opened ends the search at once and keeps any bitmap from an
                // earlier sample.
                if (fileDescriptor == null)
                    break;
                tempScaledBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                // A failed decode moves on to the next, finer sample size.
                if (tempScaledBitmap == null)
                    continue;

                Log.d("ImagePicker", options.inSampleSize + " sample method bitmap ... " + tempScaledBitmap.getWidth() + " " + tempScaledBitmap.getHeight());

                boolean shouldBreak = (tempScaledBitmap.getWidth() >= ImageHelper.maxImageWidth);
                Log.d("ImagePicker", "resizer: new bitmap width " + sampleSize + "= " + tempScaledBitmap.getWidth());

                if (shouldBreak)
                    break;
            }

            // Possibly rotate resized bitmap
            int rotation = 0;
            // Camera files give their orientation through EXIF tags read from the file path, and
            // gallery items through the MediaStore orientation column; any error leaves the
            // rotation at 0.
            if (isCamera) {
                try {
                    cont.getContentResolver().notifyChange(selectedImage, null);
                    ExifInterface exif = new ExifInterface(selectedImage.getPath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotation = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotation = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotation = 270;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
                Cursor cur = null;
                try {
                    cur = cont.getContentResolver().query(selectedImage, orientationColumn, null, null, null);
                    if (cur != null && cur.moveToFirst()) {
                        rotation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
                    }
                } catch (Exception e) {
                } finally {
                    if (null != cur) {
                        cur.close();
                    }
                }
            }
            Log.d("ImagePicker", "Image rotation: " + rotation);
            if (rotation != 0 && tempScaledBitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // Builds a rotated copy; for 90 or 270 degrees its width and height are swapped.
                tempScaledBitmap = Bitmap.createBitmap(tempScaledBitmap, 0, 0, tempScaledBitmap.getWidth(), tempScaledBitmap.getHeight(), matrix, true);
            }
        }
        // The photo is stored only when a bitmap was produced and the target slot exists, so with
        // three slots a retryCount of 3 drops it.
        if (tempScaledBitmap != null && AppConfig.retryCount < images.size()) {
            imageNames.set(AppConfig.retryCount, String.valueOf(tempScaledBitmap));
            images.set(AppConfig.retryCount, tempScaledBitmap);
        }
        showGalleryList("gallery");
    }

}
