package cc.obsario.purchase.view.tools;

/**
 * 可按拼音首字母分组排序的条目
 */
public interface Abbreviated {
    /**
     * 分组用的首字母，字母之外为 #
     */
    String getInitial();
}
