/*
 * Plain data holder for a shop's profile: a banner list plus company details, all kept as strings
 * exactly as received, with no parsing, checking or defaults, so each field is null until its
 * setter runs.
 */
package cc.obsario.purchase.model;

import java.util.List;

public class ShopProfile {
    /**
     * Each entry is one banner string; the list is kept by reference, not copied, and may be null
     * or empty.
     */
    private List<String> banner;
    private String businessScope;
    private String companyAddress;
    private String companyName;
    private String companyType;
    private String description;
    /**
     * Kept as text rather than a date type, so no format is checked here and callers that need a
     * date must parse it themselves.
     */
    private String establishedTime;
    private String legalRepresentative;

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEstablishedTime() {
        return establishedTime;
    }

    public void setEstablishedTime(String establishedTime) {
        this.establishedTime = establishedTime;
    }

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }
}
