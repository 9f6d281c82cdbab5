/*
 * Holds one node of a tree list: title, expand and select flags, depth, position and children of
 * the same node type.
 */
package com.list.library.model;

import java.util.ArrayList;

public class TreeNode <T extends TreeNode> {
    public String title;
    public boolean expanded;
    public boolean selected;
    public int level;
    public int position;
    public ArrayList<T> children = new ArrayList<>();
}
