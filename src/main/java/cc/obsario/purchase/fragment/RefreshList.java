/*
 * A contract for components that can be told to reload their list.
 */
package cc.obsario.purchase.fragment;

public interface RefreshList {

    void refreshList();
}
