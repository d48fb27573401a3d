package cc.obsario.purchase.ronglian.pojo;

/**
 * 即时通讯服务器返回的信封: statusCode 为 0 表示成功, 数据在 list
 */
public class Base<T> {
    private int statusCode;
    private T list;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }
}
