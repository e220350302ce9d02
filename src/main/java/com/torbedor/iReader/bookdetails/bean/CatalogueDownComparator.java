/*
 * Sorts catalogue entries by id from largest to smallest; a pair in which either entry is null
 * counts as equal.
 */
package com.torbedor.iReader.bookdetails.bean;

import java.util.Comparator;

/**
 * 从大到小
 */
public class CatalogueDownComparator implements Comparator<CatalogueBean> {
    @Override
    public int compare(CatalogueBean o1, CatalogueBean o2) {
        if (o1 != null && o2 != null) {
            return o2.id-o1.id;
        }
        return 0;
    }
}
