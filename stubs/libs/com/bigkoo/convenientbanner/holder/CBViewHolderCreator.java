package com.bigkoo.convenientbanner.holder;

/**
 * Replacement for ConvenientBanner's holder factory (the library is not served): gives a new
 * Holder for each page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
