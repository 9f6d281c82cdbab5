/*
 * Waiting-list response: a waitNum string plus the OrderVideo entries, each checked through its
 * own status methods.
 */
package mroom.net.res.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderVideoVo implements Serializable {

    public String waitNum;
    public List<OrderVideo> onlineOutpatientVoList;
}
