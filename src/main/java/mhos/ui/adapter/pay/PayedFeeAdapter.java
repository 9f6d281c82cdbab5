/*
 * Lists confirmed payments. Each row shows a code image drawn from the item, the card number, the
 * execution status, and a block of payment details built as HTML. Tapping the code image opens a
 * code screen for the card number. Tapping the detail text opens the payment details screen with
 * the patient, department and doctor given to the constructor plus the row's invoice number.
 */
package mhos.ui.adapter.pay;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import com.list.library.adapter.BaseListAdapter;

import mhos.R;
import mhos.net.res.pay.ConfirmPayInfo;
import mhos.ui.activity.examine.ExaminePayDetailsActivity;

import modulebase.utils.other.ActivityNavigator;
import modulebase.common.util.AppConfig;
import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.activity.MBaseCodeActivity;

public class PayedFeeAdapter extends BaseListAdapter<ConfirmPayInfo> {

    private IllPatRes illPat;
    private String deptCode;
    private String doctorCode;

    private int codeWidth;
    private int codeHeight;

    public PayedFeeAdapter(IllPatRes illPat
            , String deptCode
            , String doctorCode) {
        this.illPat = illPat;
        this.deptCode = deptCode;
        this.doctorCode = doctorCode;

        // The code image size is set once, 180 by 80 dp converted to pixels, and reused for every
        // row.
        codeWidth = (int) AppConfig.getInstance().dpToPx(180);
        codeHeight = (int) AppConfig.getInstance().dpToPx(80);
    }

    /**
     * Joins each hint with its value into one HTML block. Index 1 is the amount: after a
     * full-width space it is formatted as a price in orange and followed by a line break. The
     * other pairs are added directly with no separator. valueArr must have at least as many
     * entries as leftHintArr, because leftHintArr sets the loop length.
     */
    private Spanned buildSpanned(String[] leftHintArr, String[] valueArr) {
        StringBuilder sb = new StringBuilder();

        sb.append("<html><body>");

        for (int i = 0; i < leftHintArr.length; i++) {
            if (i == 1) {
                sb.append(leftHintArr[i]);
                sb.append("　<font color=#F07818>");
                sb.append(ColorTextUtils.formatPrice((Object) valueArr[i]));
                sb.append("</font><br/>");
                continue;
            }
            sb.append(leftHintArr[i]).append(valueArr[i]);
            if (i + 1 != leftHintArr.length) {
                sb.append("");
            }
        }

        sb.append("</body></html>");

        return Html.fromHtml(sb.toString());
    }


    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.hos_item_project_pay_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ConfirmPayInfo item = items.get(position);

        // The bitmap is requested again on every bind, at the size computed in the constructor.
        Bitmap bitmap = item.getCodeBitmap(parent.getContext(), codeWidth, codeHeight);
        holder.codeImage.setImageBitmap(bitmap);
        holder.codeImage.setOnClickListener(new PartClickListener(position));
        holder.detailText.setOnClickListener(new PartClickListener(position));

        holder.codeText.setText(item.jzkh);

        String remark = item.remark;
        // A null remark is replaced with an empty string so that concatenation does not print the
        // word null.
        if (remark == null) {
            remark = "";
        }

        holder.stateText.setText(item.getExecutionstatus());

        // All six hints are empty, so only the values appear. Their order is cost name, total cost
        // (index 1, the price slot), invoice number, cashier, date and remark.
        String[] leftArr = {"", "", "", "", "", ""};

        Spanned costValue = buildSpanned(leftArr, new String[]{
                item.getCostname(), item.totalcost, item.invoicenumber
                , item.cashierclerk, item.costdate, remark});

        holder.payValueText.setText(costValue);

        return convertView;
    }

    @Override
    protected void notifyItemPartClick(int position, int id) {
        ConfirmPayInfo item = items.get(position);

        if (id == R.id.project_pay_iv) {
            String projectCode = item.jzkh;
            // No code screen opens when the card number is null or empty.
            if (TextUtils.isEmpty(projectCode)) {
                return;
            }
            ActivityNavigator.startActivity(MBaseCodeActivity.class, new String[]{projectCode});
            return;
        }

        if (id == R.id.project_detail_tv) {
            ActivityNavigator.startActivity(ExaminePayDetailsActivity.class
                    , illPat, deptCode, doctorCode, item.invoicenumber);
            return;
        }
    }

    class ViewHolder {

        ImageView codeImage;
        LinearLayout payLayout;
        TextView codeText;
        TextView stateText;
        TextView payValueText;
        TextView detailText;

        ViewHolder(View view) {
            codeImage = (ImageView) view.findViewById(R.id.project_pay_iv);
            payLayout = (LinearLayout) view.findViewById(R.id.project_pay_ll);
            codeText = (TextView) view.findViewById(R.id.project_pay_code_tv);
            stateText = (TextView) view.findViewById(R.id.project_state_tv);
            payValueText = (TextView) view.findViewById(R.id.project_pay_value_tv);
            detailText = (TextView) view.findViewById(R.id.project_detail_tv);
        }
    }
}
