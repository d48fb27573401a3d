package cc.obsario.purchase.model;

import java.util.Date;

/**
 * 消息中心的一行: 一类消息的标题, 图标, 最新一条的摘要和时间, 未读数, 以及它的列表界面
 */
public class Message {
    // 消息分类, 删除时按它删除整类
    private String type;
    // 标题和图标都是资源名, 显示时按名字查找
    private String titleResName;
    private String iconResName;
    private String summary;
    // 未读条数
    private int count;
    private Date date;
    // 列表界面的类名
    private String activityName;

    public Message(String type, String titleResName, String iconResName, String summary, int count, Date date, String activityName) {
        this.type = type;
        this.titleResName = titleResName;
        this.iconResName = iconResName;
        this.summary = summary;
        this.count = count;
        this.date = date;
        this.activityName = activityName;
    }

    public String getType() {
        return type;
    }

    public String getTitleResName() {
        return titleResName;
    }

    public String getIconResName() {
        return iconResName;
    }

    public String getSummary() {
        return summary;
    }

    public int getCount() {
        return count;
    }

    public Date getDate() {
        return date;
    }

    /**
     * 列表界面, 按类名加载; 找不到时为 null
     */
    public Class<?> getActivityClass() {
        try {
            return Class.forName(activityName);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
