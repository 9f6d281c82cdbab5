/*
 * TreeNode subclass adding group and child positions, a count, a head flag and an extra string.
 */
package dranodor.ui.bean;

import com.list.library.model.TreeNode;

public class ChatBaseBean extends TreeNode {
    public String extra;
    public int groupPosition, childPosition, count;
    public boolean head;
}
