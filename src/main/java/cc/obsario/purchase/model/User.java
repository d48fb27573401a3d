/*
 * Plain data holder for the logged-in user's account, company and seller details; its username is
 * read elsewhere for the instant messaging login and the local database name.
 */
package cc.obsario.purchase.model;

/**
 * The logged-in user.
 */
public class User {
    /**
     * Primitive ints, so a value never set reads as 0 rather than null.
     */
    private int id;
    /**
     * This value is also the instant messaging account and, through its md5, names the per-account
     * local database, so changing it switches both.
     */
    private String username;
    private String password;
    private String companyName;
    private String role;
    private String status;
    private int shopId;
    private String code;
    private String imgBasePath;
    private String sellerLevel;
    /**
     * An int like the ids, defaulting to 0 when not set.
     */
    private int versionCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImgBasePath() {
        return imgBasePath;
    }

    public void setImgBasePath(String imgBasePath) {
        this.imgBasePath = imgBasePath;
    }

    public String getSellerLevel() {
        return sellerLevel;
    }

    public void setSellerLevel(String sellerLevel) {
        this.sellerLevel = sellerLevel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
