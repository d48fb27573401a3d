package cc.obsario.purchase.model;

/**
 * 店铺列表项
 */
public class ShopInList {
}
