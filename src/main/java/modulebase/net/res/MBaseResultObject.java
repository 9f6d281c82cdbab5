/*
 * Generic response wrapper that adds a single object, a list and a keyword of type T to
 * MBaseResult. Unknown JSON fields are ignored.
 */
package modulebase.net.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MBaseResultObject<T>  extends MBaseResult{

    public T obj;
    public List<T> list;
    public T keyword;
}
