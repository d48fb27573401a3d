package cc.obsario.purchase.activity;

/**
 * Receives one notice's fields for display, including the neighbouring ids for paging.
 */
public interface DataChangeListener {


    /**
     *  设置每条公告的标题，内容，发件人，发送时间，上一页，下一页的文件id
     * @param title 公告标题
     * @param content 公告内容
     * @param sender 发件人
     * @param time  发送时间
     * @param preId 上一页的文件id
     * @param nextId 下一页的文件id
     */
    void setData(String title,String content,String sender,int time,int preId,int nextId);
}
