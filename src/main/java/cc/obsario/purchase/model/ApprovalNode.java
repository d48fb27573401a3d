/*
 * One approval step: node id and name, a user id, and the list of approvers to choose from. The
 * whole node, list included, can travel in a Parcel. Reading and writing keep one field order,
 * nodeid, nodename, userid, users, and that order must stay the same in both methods.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ApprovalNode implements Parcelable {
    private String nodeid;
    private String nodename;
    /**
     * Kept apart from users, which lists the choices; nothing here checks that this id appears in
     * that list.
     */
    private String userid;
    /**
     * Approvers this node can choose from (itemId is the user id, text is the name).
     */
    private ArrayList<ApprovalLevel> users;

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public ArrayList<ApprovalLevel> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<ApprovalLevel> users) {
        this.users = users;
    }

    public ApprovalNode() {
    }

    protected ApprovalNode(Parcel in) {
        this.nodeid = in.readString();
        this.nodename = in.readString();
        this.userid = in.readString();
        // Pairs with writeTypedList and uses ApprovalLevel.CREATOR for each element. A null list
        // written comes back as null, and an empty list comes back empty.
        this.users = in.createTypedArrayList(ApprovalLevel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nodeid);
        dest.writeString(this.nodename);
        dest.writeString(this.userid);
        // Writes a count and then each ApprovalLevel through its own writeToParcel, so element
        // order is kept.
        dest.writeTypedList(this.users);
    }

    /**
     * Lets a Bundle or Intent rebuild ApprovalNode objects and arrays of them.
     */
    public static final Creator<ApprovalNode> CREATOR = new Creator<ApprovalNode>() {
        @Override
        public ApprovalNode createFromParcel(Parcel source) {
            return new ApprovalNode(source);
        }

        @Override
        public ApprovalNode[] newArray(int size) {
            return new ApprovalNode[size];
        }
    };
}
