/*
 * Empty class with no fields or methods, so it carries no data of its own.
 */
package cc.obsario.purchase.model;

public class CompanyInfo {
}
