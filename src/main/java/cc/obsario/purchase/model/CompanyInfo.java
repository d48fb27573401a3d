package cc.obsario.purchase.model;

/**
 * 公司信息
 */
public class CompanyInfo {
}
