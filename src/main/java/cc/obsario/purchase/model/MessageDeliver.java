package cc.obsario.purchase.model;

import java.util.Date;

/**
 * 交货通知: type 13 合同到货, 14 延期发货, 15 回执到货, 16 回执延期发货
 */
public class MessageDeliver {

    private Long id;
    private int userId;
    private String invoiceId;
    private String orderNo;
    private String type;
    private String content;
    private Date date;
    private boolean isRead;

    public MessageDeliver() {
    }

    public MessageDeliver(Long id, int userId, String invoiceId, String orderNo, String type, String content, Date date, boolean isRead) {
        this.id = id;
        this.userId = userId;
        this.invoiceId = invoiceId;
        this.orderNo = orderNo;
        this.type = type;
        this.content = content;
        this.date = date;
        this.isRead = isRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

}
