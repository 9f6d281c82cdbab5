package brirolin.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 数据字典数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SysDictionary implements Serializable {


    /**
     *是否可用
     */
    public boolean enable;

    /**
     *名称
     */
    public String dicName;

    /**
     *值
     */
    public String dicValue;

    /**
     *id
     */
    public String dicId;

    /**
     *层级
     */
    public String dicLevel;
}
