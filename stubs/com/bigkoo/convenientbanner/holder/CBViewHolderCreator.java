// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.holder.CBViewHolderCreator): gives a new Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {
    T createHolder();
}
