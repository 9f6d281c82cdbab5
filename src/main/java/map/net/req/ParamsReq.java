/*
 * Serializable time window and entity name carried as a location query's parameters.
 */
package map.net.req;

import java.io.Serializable;

public class ParamsReq implements Serializable {
    public long end_time;
    public String entity_name;
    public long start_time;
}
