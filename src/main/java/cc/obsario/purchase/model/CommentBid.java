/*
 * Extends BaseResult with the same type argument T and adds two strings, bidNo and bidfileName,
 * each null until set.
 */
package cc.obsario.purchase.model;

public class CommentBid<T> extends BaseResult<T> {
    private String bidNo;
    private String bidfileName;

    public String getBidNo() {
        return bidNo;
    }

    public void setBidNo(String bidNo) {
        this.bidNo = bidNo;
    }

    public String getBidfileName() {
        return bidfileName;
    }

    public void setBidfileName(String bidfileName) {
        this.bidfileName = bidfileName;
    }
}
