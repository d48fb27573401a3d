/*
 * Response wrapper for an SMS login that returns user details: the outer object holds only the
 * nested Data, which carries identity, company, seller and status fields as received. Callers go
 * through getData() first, and it is null when the response has no data.
 */
package cc.obsario.purchase.model;

/**
 * User returned by an SMS login.
 */
public class SmsUser {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * User details.
     */
    public static class Data {
        private String code;
        private String companyName;
        /**
         * Stored exactly as given; nothing in this class joins it with other paths.
         */
        private String imgBasePath;
        private String juese;
        private String name;
        /**
         * Numeric ids are primitive ints, so a value missing from the response reads as 0 rather
         * than null.
         */
        private int sellerId;
        /**
         * Kept as a string, so seller levels are compared as text by whoever reads them.
         */
        private String sellerLevel;
        private String status;
        private int userId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getImgBasePath() {
            return imgBasePath;
        }

        public void setImgBasePath(String imgBasePath) {
            this.imgBasePath = imgBasePath;
        }

        public String getJuese() {
            return juese;
        }

        public void setJuese(String juese) {
            this.juese = juese;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public String getSellerLevel() {
            return sellerLevel;
        }

        public void setSellerLevel(String sellerLevel) {
            this.sellerLevel = sellerLevel;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
