/*
 * Pairs a group name with its contacts list. The list is stored and returned by reference, so
 * changes made through either side are shared.
 */
package cc.obsario.purchase.model;

import java.util.ArrayList;

public class GroupContacts {
    private String groupName;
    private ArrayList<Contacts> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<Contacts> getList() {
        return list;
    }

    public void setList(ArrayList<Contacts> list) {
        this.list = list;
    }
}
