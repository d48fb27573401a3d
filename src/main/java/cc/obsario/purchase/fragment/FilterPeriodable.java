/*
 * Declares a callback that filters content by a date given as a string.
 */
package cc.obsario.purchase.fragment;

public interface FilterPeriodable {
    void filterPeriod(String date);
}
