/*
 * Plain holder for one banner row, with a Long id and a picture string. BannerDao fills it from
 * query results and writes the new row id back after an insert.
 */
package cc.obsario.purchase.model;

/**
 * Home page carousel image, also cached locally.
 */
public class Banner {

    private Long id;
    private String picture;

    public Banner() {
    }

    public Banner(Long id, String picture) {
        this.id = id;
        this.picture = picture;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
