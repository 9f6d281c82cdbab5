/*
 * Describes one attachment file, such as an external check, by its URL, name and type. It also
 * records who created it and when, and, through attaModelId and attaModelType, which module record
 * it belongs to; ContinuationsRes lists these. The accessors are plain reads and writes of the
 * private fields.
 */
package evnelia.net.res.continuation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 外检信息
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class OuterCourtData implements Serializable {
    /**
     * id
     */
    private String          id;
    /**
     * 文件地址
     */
    private String          attaFileUrl;
    /**
     * 文件名称
     */
    private String          attaFileName;
    /**
     * 文件类型
     */
    private String          attaFileType;
    /**
     * 创建者Id
     */
    private String          creatorId;
    /**
     * 创建者类型
     */
    private String          creatorType;
    /**
     * 创建时间
     */
    private long            createTime;
    /**
     * 关联模块Id
     */
    private String          attaModelId;
    /**
     * 关联模块类型
     */
    private String          attaModelType;

    public String getAttaFileName() {
        return attaFileName;
    }

    public String getAttaFileType() {
        return attaFileType;
    }

    /**
     * The URL is stored as received; nothing here checks or resolves it.
     */
    public String getAttaFileUrl() {
        return attaFileUrl;
    }

    /**
     * attaModelId and attaModelType together name the record this file is attached to, with the
     * type telling which kind of record the id refers to.
     */
    public String getAttaModelId() {
        return attaModelId;
    }

    public String getAttaModelType() {
        return attaModelType;
    }

    /**
     * createTime is a long that stays 0 when the JSON omits it; no conversion to a date happens
     * here.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorType() {
        return creatorType;
    }

    public String getId() {
        return id;
    }


    public void setAttaFileName(final String attaFileName) {
        this.attaFileName = attaFileName;
    }

    public void setAttaFileType(final String attaFileType) {
        this.attaFileType = attaFileType;
    }

    public void setAttaFileUrl(final String attaFileUrl) {
        this.attaFileUrl = attaFileUrl;
    }

    public void setAttaModelId(final String attaModelId) {
        this.attaModelId = attaModelId;
    }

    public void setAttaModelType(final String attaModelType) {
        this.attaModelType = attaModelType;
    }

    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(final String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorType(final String creatorType) {
        this.creatorType = creatorType;
    }

    public void setId(final String id) {
        this.id = id;
    }

}
