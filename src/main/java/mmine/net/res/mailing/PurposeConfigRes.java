/*
 * Holds one configuration entry returned by the server: a key and value tied to a hosId and a
 * moduleType, with creator and modifier fields. It is a plain bean with a getter and setter for
 * each field and no logic. Jackson fills it and skips unknown JSON properties.
 */
package mmine.net.res.mailing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import modulebase.net.res.MBaseResult;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PurposeConfigRes extends MBaseResult{

    private String id;
    private String moduleType;
    private String hosId;
    private String configKey;
    /**
     * Kept as raw text, so any structure inside the value has to be parsed by the caller.
     */
    private String configValue;
    private String configRemark;
    /**
     * Primitive long, so a createTime missing from the JSON reads as 0; the number is stored
     * exactly as the server sends it.
     */
    private long createTime;
    private String creatorId;
    private String creatorType;
    /**
     * Like createTime, this reads as 0 when it is missing from the JSON.
     */
    private long modifyTime;
    private String modifierId;
    private String modifierType;

    public String getId() {
        return id;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getHosId() {
        return hosId;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getConfigRemark() {
        return configRemark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorType() {
        return creatorType;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getModifierId() {
        return modifierId;
    }

    public String getModifierType() {
        return modifierType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setConfigRemark(String configRemark) {
        this.configRemark = configRemark;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorType(String creatorType) {
        this.creatorType = creatorType;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public void setModifierType(String modifierType) {
        this.modifierType = modifierType;
    }
}
