package cc.obsario.purchase.view.tools;

/**
 * An item that can be grouped and sorted by pinyin initial.
 */
public interface Abbreviated {
    /**
     * Initial used for grouping; # for anything that is not a letter.
     */
    String getInitial();
}
