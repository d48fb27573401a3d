/*
 * Declares a single query that returns the filter type as an int.
 */
package cc.obsario.purchase.fragment;

public interface FilterTypeable {
    int filterType();
}
