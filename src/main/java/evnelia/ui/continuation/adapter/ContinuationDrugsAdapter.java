/*
 * Binds each ContinuationDetailsDrugsVo, one prescription's drug list, into a card. The card
 * shares patient, department and doctor details from one ContinuationsRes, set beforehand through
 * setContinuation, plus a freight value from setFreightInfo. Each bind builds a nested
 * HistoricalDrugsAdapter for the drug rows, labels the drug category from the first drug's yptype,
 * and computes the prescription total with drugsTotal, caching it on the vo. When the list has
 * more than one prescription, the last card also shows the combined drug count and money, reusing
 * cached totals through itemTotal.
 */
package evnelia.ui.continuation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.library.baseui.util.number.NumberParser;
import com.library.baseui.utils.text.ColorTextUtils;

import java.math.BigDecimal;
import java.util.List;

import evnelia.R;
import evnelia.net.res.continuation.ContinuationDetailsDrugsVo;
import evnelia.net.res.continuation.ContinuationPrescriptionOrder;
import evnelia.net.res.continuation.ContinuationsRes;
import evnelia.net.res.prescriptions.DrugsRes;

import evnelia.ui.prescription.HistoricalDrugsAdapter;

import modulebase.util.common.GenderUtil;
import modulebase.utils.other.StringUtils;
import modulebase.ui.adapter.BaseRecyclerAdapter;
import modulebase.ui.view.NoScrollViewListView;

public class ContinuationDrugsAdapter extends BaseRecyclerAdapter<ContinuationDetailsDrugsVo> {
	private ContinuationsRes continuation;
	/**
	 * Set together with freightText via setFreightInfo; it decides whether the freight row appears
	 * on every card.
	 */
	private boolean showFreight;
	/**
	 * Freight amount as text, divided by 100 at bind time, so "850" is shown from 8.5.
	 */
	private String freightText;
	private BigDecimal totalMoney; //所有处方的总金额
	/**
	 * Overwritten on every bind, so afterwards it refers to the nested adapter of the card bound
	 * last.
	 */
	private HistoricalDrugsAdapter drugsAdapter;
	private NoScrollViewListView listView;
	
	public ContinuationDrugsAdapter(Context context) {
		super(context, R.layout.item_continuation_details_drugs);
	}
	
	public void setFreightInfo(String rate, boolean showFreight){
		this.freightText = rate;
		this.showFreight = showFreight;
	}
	
	public void setContinuation(ContinuationsRes continuation) {
		this.continuation = continuation;
	}
	
	/**
	 * 续方详情处方
	 * @param detailsDrugsVo 每张处方的实体类
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void bindView(ViewHolder holder, ContinuationDetailsDrugsVo detailsDrugsVo, int pos) {
		/*********listView小标题**********/
		String yptype = detailsDrugsVo.getDrugsRes().get(0).yptype; // 0:中药, 1:西药
		// Reads the first drug, so each prescription must contain at least one drug. A null or
		// empty yptype is passed to HistoricalDrugsAdapter as "2".
		String type = TextUtils.isEmpty(yptype) ? "2" : yptype;
		drugsAdapter = new HistoricalDrugsAdapter(context,type);
		drugsAdapter.setData(detailsDrugsVo.getDrugsRes());
		listView = (NoScrollViewListView)holder.getView(R.id.lv);
		listView.setAdapter(drugsAdapter);
		
		// continuation must be set through setContinuation before binding. The header is the
		// formatted reply date, then four spaces and the department; the department falls back to
		// the earlier prescription's department and is left out when both are empty.
		String time = DateUtil.formatDate(continuation.getReplyTime(), DateUtil.DATE_FORMAT);
		String deptName = continuation.getHandlerDeptName();
		// 以前处方科室
		if (TextUtils.isEmpty(deptName)){
			deptName = continuation.getPreviousPrescriptionDept();
		}
		if (!TextUtils.isEmpty(deptName)){
			time = time + "    " + deptName;
		}
		String docName = continuation.getHandlerDocName();
		if (TextUtils.isEmpty(docName)){
			docName = "暂无";
		}
		holder.setText(R.id.tvDepName, time);
		holder.setText(R.id.tvDocName, docName);
		//就诊人信息
		holder.setText(R.id.tvName, continuation.getCommpatName());


		List<ContinuationPrescriptionOrder> continuationPrescriptionList = null;
		String prescriptionNo = "";
		continuationPrescriptionList = continuation.continuationPrescriptionList;
		// Prefers the first order's prescription number. It falls back to the earlier prescription
		// number when the order list is null or empty, or when that number is blank.
		if (continuationPrescriptionList != null && continuationPrescriptionList.size() > 0) {
			prescriptionNo = continuationPrescriptionList.get(0).getPrescriptionNo();
		}
		if (TextUtils.isEmpty(prescriptionNo)){
			prescriptionNo = continuation.getPreviousPrescriptionNo();
		}
		holder.setText(R.id.tv_order_id, "处方编号:"+prescriptionNo);

		//就诊人年龄
		String ageStr = "";
		int age = continuation.getPreviousPrescriptionPatage();
		if (age > 0){
			ageStr = age +"岁";
		}
		//就诊人性别
		holder.setText(R.id.tvSex, GenderUtil.getGenderText(continuation.getPreviousPrescriptionPatgender()));
		//就诊人年龄
		holder.setText(R.id.tvAge, ageStr);
		//就诊人姓名
		holder.setText(R.id.tvName, continuation.getCommpatName());
		//就诊人身份证号
		holder.setText(R.id.tvIdCard, continuation.getStringIdCardHide());
		/**
		 * 设置处方专题引导，0;中药 1:西药 其他
		 */
		yptype = detailsDrugsVo.getDrugsRes().get(0).yptype;
		// "0" and "1" each get their own tag image and label; any other value, including null,
		// gets the third tag and "其他".
		if ("0".equals(yptype)) {
			holder.setImageResource(R.id.drugs_type_iv, R.drawable.continuation_drugs_tag1);
			holder.setText(R.id.drugs_name_tv, "中药药品");
		}else if("1".equals(yptype)){
			holder.setImageResource(R.id.drugs_type_iv, R.drawable.continuation_drugs_tag2);
			holder.setText(R.id.drugs_name_tv, "西药药品");
		}else{
			holder.setImageResource(R.id.drugs_type_iv, R.drawable.continuation_drugs_tag3);
			holder.setText(R.id.drugs_name_tv, "其他");
		}

		//就诊人疾病诊断
		if (!StringUtils.isEmpty(continuation.getPreviousPrescriptionDiagnosis())){
			holder.setText(R.id.tvdisease, continuation.getPreviousPrescriptionDiagnosis());
			holder.getView(R.id.tvdisease).setVisibility(View.VISIBLE);
			holder.getView(R.id.tv3).setVisibility(View.VISIBLE);
		}else {
			holder.getView(R.id.tv3).setVisibility(View.GONE);
			holder.getView(R.id.tvdisease).setVisibility(View.GONE);
		}
		TextView tvUseAge = ((TextView)holder.getView(R.id.usage_tv));
		TextView tvDrugsCount = ((TextView)holder.getView(R.id.drugs_count_tv));
		TextView tvTotal = ((TextView)holder.getView(R.id.total_money_tv));
		// 用法用量仅中药显示
		Spanned span;
		// Only the "0" type shows usage, taken from the first drug, and counts both drugs and
		// doses ("共 N 味药，M 帖", with M from ypts); other types count drugs only.
		boolean isActiveIngredients = "0".equals(detailsDrugsVo.getDrugsRes().get(0).yptype); // 若为中药
		if (isActiveIngredients) {
			tvUseAge.setVisibility(View.VISIBLE);
			tvUseAge.setText("用法用量：" + ((DrugsRes)drugsAdapter.getItem(0)).yfyl);
			span = ColorTextUtils.getColorText(new String[]{"#666666", "#0893FF", "#666666","#0893FF","#666666"}, new String[]{"共", String.valueOf(drugsAdapter.getCount()),"味药，",detailsDrugsVo.getDrugsRes().get(0).ypts,"帖"});
		} else {
			tvUseAge.setVisibility(View.GONE);
			span = ColorTextUtils.getColorText(new String[]{"#666666", "#0893FF", "#666666"}, new String[]{"共", String.valueOf(drugsAdapter.getCount()),"种药品"});
		}
		tvDrugsCount.setText(span);
		// The freight text is parsed and divided by 100 before formatting, so "1250" gives 12.5.
		View freightLayout = holder.getView(R.id.total_money_freight_ll);
		((TextView)holder.getView(R.id.total_money_freight_tv)).setText(ColorTextUtils.formatDecimal(NumberParser.parseDouble(freightText) / 100d));
		freightLayout.setVisibility(showFreight ? View.VISIBLE : View.GONE);

		// The total is cached on the vo both as a double and rounded half up to two places, so
		// itemTotal can reuse it for the summary.
		BigDecimal total = drugsTotal(detailsDrugsVo);
		detailsDrugsVo.totalPprice = total.doubleValue();
		detailsDrugsVo.bigTotalPprice = total.setScale(2, BigDecimal.ROUND_HALF_UP);
		tvTotal.setText("￥" + detailsDrugsVo.bigTotalPprice);
		// The summary row shows only on the last card when there are at least two prescriptions.
		// Every other card hides it explicitly because holders can be reused.
		if (getCount() > 1) {
			if (pos == getCount() - 1) {
				holder.setVisibility(R.id.drugs_statistics_ll, View.VISIBLE);
				int count = 0;
				for (int i = 0; i < getCount(); i++) {
					count += getItem(i).getDrugsRes().size();
				}
				// Items not bound yet have no bigTotalPprice, so their total is worked out here.
				totalMoney = BigDecimal.ZERO;
				// Example: cards with totals 39.50 and 12.00 give 51.50.
				for (int i = 0; i < getItems().size(); i++) {
					totalMoney = totalMoney.add(itemTotal(getItems().get(i)));
				}
				holder.setText(R.id.prescription_count_tv, String.valueOf(count));
				holder.setText(R.id.prescription_drugs_count_tv, "￥" + totalMoney);
			}else{
				holder.setVisibility(R.id.drugs_statistics_ll, View.GONE);
			}
		}else{
			holder.setVisibility(R.id.drugs_statistics_ll, View.GONE);
		}
	}

	/**
	 * Returns the cached rounded total if this vo has already been bound; otherwise it computes
	 * and rounds the total without storing it.
	 */
	private BigDecimal itemTotal(ContinuationDetailsDrugsVo vo) {
		if (vo.bigTotalPprice != null) {
			return vo.bigTotalPprice;
		}
		return drugsTotal(vo).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	private static BigDecimal drugsTotal(ContinuationDetailsDrugsVo vo) {
		BigDecimal total = BigDecimal.ZERO;
		for (DrugsRes s : vo.getDrugsRes()) {
			// Sums unit price times quantity for each drug: "12.5" × "3" plus "2" × "1" is 39.5,
			// before rounding to 39.50. Price must parse as a double and quantity as an int, so a
			// quantity of "1.5" throws NumberFormatException, and null values throw as well.
			total = total.add(BigDecimal.valueOf(Double.parseDouble(s.ypdj)).multiply(BigDecimal.valueOf(Integer.valueOf(s.ypsl))));
		}
		return total;
	}
}
