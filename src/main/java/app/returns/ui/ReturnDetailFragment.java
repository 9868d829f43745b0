/*
 * Shows one return or exchange in detail. The entry arrives as JSON under the flow value key
 * fv_return_details, which the list's item click listener writes just before this fragment is put
 * on screen. onCreateView parses that JSON, looks up every view, and fills each text only when its
 * matching field is non-null. An entry whose return_reason_id is "1" is treated as an exchange,
 * which changes the type icon, the labels and the credit note line; anything else is labelled a
 * return.
 */
package app.returns.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserReturnModel;

/**
 * class for show returnDetails
 */
public class ReturnDetailFragment extends Fragment {
    /**
     * Parsed entry; it stays null when no stored JSON exists, and the layout is then returned
     * unfilled.
     */
    public UserReturnModel.ReturnData returnData;
    public ImageView typeImage,productImage;
    public TextView statusTv,dateTv,returnIdTv,creditNoteTv,typeTitleTv,quantityTv,productNameTv;
    public TextView productModelTv,orderIdTv,orderDateTv,amountTv,reasonTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_return_detail,container,false);

        // Reads the entry saved by the list screen; it must be written before this fragment is
        // created, or the views keep their layout defaults.
        String productJson=AppUtils.getFlowValue(getActivity(),"fv_return_details");
        if(app.util.AppUtils.isNotEmpty(productJson))
            returnData=(UserReturnModel.ReturnData) AppUtils.fromJson(productJson,UserReturnModel.ReturnData.class);

        LinearLayout dtlsBoxCont= view.findViewById(R.id.dtls_box_cont);
        LinearLayout refundBoxCont= view.findViewById(R.id.refund_box_cont);

        typeImage= view.findViewById(R.id.return_type_img);
        productImage= view.findViewById(R.id.return_prod_img);
        statusTv= view.findViewById(R.id.return_status_tv);
        dateTv= view.findViewById(R.id.return_date_tv);
        returnIdTv= view.findViewById(R.id.return_id_tv);
        creditNoteTv= view.findViewById(R.id.credit_note_tv);
        typeTitleTv= view.findViewById(R.id.type_title_tv);
        quantityTv= view.findViewById(R.id.qty_tv);
        productNameTv= view.findViewById(R.id.product_name_tv);
        productModelTv= view.findViewById(R.id.product_model_tv);
        orderIdTv= view.findViewById(R.id.order_id);
        orderDateTv= view.findViewById(R.id.order_date);
        amountTv= view.findViewById(R.id.amount_tv);
        reasonTv= view.findViewById(R.id.reason_tv);
        TextView commentTv= view.findViewById(R.id.comment_tv);

        if(returnData!=null){
            String type="Return";

            // Exchange when the reason id, lowercased, equals "1"; a null id counts as a return.
            Boolean isExchnge= returnData.return_reason_id != null && returnData.return_reason_id.toLowerCase().equals("1");
            if(isExchnge)
                type="Exchange";

            if(returnData!=null && returnData.image!=null) {
                getActivity();
                AppUtils.loadImage(returnData.image,productImage,0,0);
            }

            // The type icon is picked from the same flag as the labels, so icon and text always
            // agree.
            typeImage.setImageDrawable(getResources().getDrawable(isExchnge?R.drawable.icon_exchange:R.drawable.icon_returns));

            if(returnData.return_status!=null)
                statusTv.setText(Html.fromHtml(returnData.return_status));

            if(returnData.return_id!=null){
                // Wraps the label in bold: type Exchange and id 42 give "<b>Exchange ID :</b> 42",
                // rendered as HTML.
                returnIdTv.setText(Html.fromHtml(""+"<b>"+type+" ID :"+"</b> "+returnData.return_id));
            }
            if(returnData.date_added!=null)
                dateTv.setText(Html.fromHtml(""+"<b>"+type+" Date:"+"</b> "+ returnData.date_added));

            // Returns get a bold Credit Note label; exchanges get an empty line.
            creditNoteTv.setText(Html.fromHtml(isExchnge?"":"<b>Credit Note:</b> #"));

            if(returnData.product!=null)
                productNameTv.setText(returnData.product);

            if(returnData.model!=null)
                productModelTv.setText(returnData.model);

            // Set without a null check, unlike the fields above, because type always holds Return
            // or Exchange.
            typeTitleTv.setText(type+" Details:");

            if(returnData.order_id!=null)
                orderIdTv.setText(returnData.order_id);

            if(returnData.order_date!=null)
                orderDateTv.setText(returnData.order_date);

            if(returnData.quantity!=null)
                quantityTv.setText(returnData.quantity);

            // Total is parsed as HTML, so any markup or entities in it render instead of showing
            // as text.
            if(returnData.total!=null)
                amountTv.setText(Html.fromHtml(returnData.total));

            if(returnData.return_reason!=null)
                reasonTv.setText(returnData.return_reason);

            List<Object> boxItems=new ArrayList<>();
            List<Object> amountItems=new ArrayList<>();

            getActivity();
            new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false).setOrientation(LinearLayoutManager.VERTICAL);
        }
        return view;
    }
}
