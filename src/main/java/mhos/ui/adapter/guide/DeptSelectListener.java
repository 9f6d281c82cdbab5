/*
 * Marker type with no methods; the adapters only check whether one has been set.
 */
package mhos.ui.adapter.guide;

public interface DeptSelectListener {
}
