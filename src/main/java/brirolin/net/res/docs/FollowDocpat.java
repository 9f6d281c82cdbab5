/*
 * Describes a doctor–patient follow relation read from JSON, with getters that turn a missing
 * display name or VIP flag into "" or false.
 */
package brirolin.net.res.docs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowDocpat implements Serializable{
	/***
	 * 医生患者关注关系ID
	 */
	public String id;
	/***
	 * 医生ID
	 */
	public String docId;
	/***
	 * 患者ID
	 */
	public String patId;
	/***
	 * 患者昵称
	 */
	public String patDisplayname;
	/***
	 * VIP状态
	 */
	public Boolean vipStatus;
	/***
	 * vip过期时间
	 */
	public Date vipExpireTime;
	/***
	 * 最后一条消息ID
	 */
	public String lastMsgId;
	/***
	 * 最后一条消息的时间
	 */
	public Date lastMsgTime;

	/**
	 * A null name is replaced in the field itself, so later direct field reads also see "".
	 */
	public String getPatDisplayname() {
		if(patDisplayname == null){
			patDisplayname = "";
		}
		return patDisplayname;
	}

	public void setPatDisplayname(String patDisplayname) {
		if(patDisplayname == null){
			patDisplayname = "";
		}
		this.patDisplayname = patDisplayname;
	}

	/**
	 * Unboxing a null Boolean would throw, so null is first stored as false and that value is
	 * returned.
	 */
	public boolean getVipStatus() {
		if(vipStatus == null){
			vipStatus = false;
		}
		return vipStatus;
	}

	public void setVipStatus(boolean vipStatus) {

		this.vipStatus = vipStatus;
	}
}
