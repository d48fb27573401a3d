/*
 * Generic response envelope: the caller chooses the payload type T, so the same class wraps lists
 * or single objects held under the list key.
 */
package cc.obsario.purchase.ronglian.pojo;

/**
 * Envelope returned by the instant messaging server: statusCode 0 means success; data is in list.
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
