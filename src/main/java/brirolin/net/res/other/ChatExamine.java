/*
 * Carries one check or inspection item for chat, where getType returns a display label instead of
 * the raw code.
 */
package brirolin.net.res.other;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatExamine implements Serializable{
	/***
	 * 类型
	 */
	public String type;
	/**
	 * 检验检查ID
	 */
	public String id;
	/***
	 * 检查检验大类
	 */
	public String inspectionTypeName;
	/***
	 * 检查检验小类
	 */
	public String inspectionItemName;

	/**
	 * CHECK and INSPECT map to labels; any other value, including null, yields "".
	 */
	public String getType(){
		String typeName ="";
		if("CHECK".equals(type)){
			typeName = "检查";
		}
		if("INSPECT".equals(type)){
			typeName ="检验";
		}
		return typeName;
	}

}
