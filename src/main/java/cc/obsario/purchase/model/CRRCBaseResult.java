/*
 * Generic holder that pairs a payload of any type T with an int total count; outNum is 0 unless
 * set.
 */
package cc.obsario.purchase.model;

/**
 * 基础返回类
 */
public class CRRCBaseResult<T> {
    /**
     * 数据
     */
    private T list;
    /**
     * 全部数据量
     */
    private int outNum;

    public int getOutNum() {
        return outNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }
}
