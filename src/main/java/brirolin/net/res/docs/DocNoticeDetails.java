/*
 * Holds one doctor notice read from JSON by Jackson, with unknown fields ignored, and turns its
 * raw type code and dates into display strings. Both getters branch on the same noticeType code.
 */
package brirolin.net.res.docs;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.library.baseui.util.date.DateUtil;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocNoticeDetails implements Serializable{
	/***
	 * 公告ID
	 */
	public String id;
	/***
	 *公告内容
	 */
	public String content;
	/***
	 * 医生ID
	 */
	public String docId;
	/***
	 * 公告类型 DOC_NOT
	 * 普通公告
	 * REST_NOT 停诊公告
	 */
	public String noticeType;
	/***
	 * 公告创建时间
	 */
	public Date createTime;
	/***
	 * 公告开始时间
	 */
	public Date noticeStartDate;
	/***
	 * 公告结束时间
	 */
	public Date noticeEndDate;
	/***
	 * 休息时间
	 */
	public String restTime;
	/***
	 * 创建者ID
	 */
	public String creatorId;
	/***
	 * 创建者类型
	 */
	public String creatorType;

	/***
	 * 公告类型名称
	 */
	public String getNoticeType(){
		// Any other code, including null, falls through both checks and returns the empty string.
		String type = "";
		if("REST_NOT".equals(noticeType)) {
			type = "停诊公告";
		}
		if("DOC_NOT".equals(noticeType)){
			type ="普通公告";
		}
		return type;
	}
	/***
	 * 时间有效区间
	 */
	public String getTimeValid(){
		if("DOC_NOT".equals(noticeType)){
			return DateUtil.formatDate(createTime,DateUtil.DEFAULT_FORMAT);
		}else{
			// Every type other than DOC_NOT, null included, shows the start/end range; when both
			// dates are null it falls to the final empty return.
			if(noticeEndDate != null || noticeStartDate != null){
				String start = "";
				if(noticeStartDate != null){
					start = DateUtil.formatDate(noticeStartDate,DateUtil.DEFAULT_FORMAT);
				}
				String end = "";
				if(noticeEndDate != null){
					end= DateUtil.formatDate(noticeEndDate,DateUtil.DEFAULT_FORMAT);
				}
				// Equal formatted dates collapse to one, so start A with end A shows just "A".
				if(start.equals(end)){
					end  ="";
				}
				String middle ="";
				// The separator appears only when both sides are present: start A with end B gives
				// "A ~ B", while only end B gives "B".
				if(TextUtils.isEmpty(start)||TextUtils.isEmpty(end)){
					middle = "";
				}else{
					middle = " ~ ";
				}
				return start + middle + end;
			}
		}
		return "";
	}
}
