/*
 * Pairs a node id with a user id, both plain strings, set through the constructor or the setters;
 * the no-argument constructor leaves both null.
 */
package cc.obsario.purchase.model;

/**
 * An approval node and its chosen approver.
 */
public class Node {
    private String nodeid;
    private String userid;

    public Node(String nodeid, String userid) {
        this.nodeid = nodeid;
        this.userid = userid;
    }

    public Node() {
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
