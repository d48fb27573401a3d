package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 审批节点
 */
public class ApprovalNode implements Parcelable {
    private String nodeid;
    private String nodename;
    private String userid;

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

    public ApprovalNode() {
    }

    protected ApprovalNode(Parcel in) {
        this.nodeid = in.readString();
        this.nodename = in.readString();
        this.userid = in.readString();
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
    }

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
