/*
 * Jackson-bound, serializable examination item whose type code getType maps to a Chinese label.
 */
package dranodor.ui.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatExamineBean implements Serializable{
    public String type; //CHECK 检查 INSPECT 检验
    public String inspectionItemName;//检查检验项目
    public String inspectionTypeName;
    public String id;//项目编码

    public String getType() {
        // Starting from an empty string means a null or unrecognised type returns "" rather than
        // null; a type can match only one of the two checks.
        String role = "";
        if ("CHECK".equals(type))
            role = "检查";
        if ("INSPECT".equals(type))
            role = "检验";

        return role;
    }
}
