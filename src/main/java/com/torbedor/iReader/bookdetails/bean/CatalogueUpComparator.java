/*
 * Sorts catalogue entries by id from smallest to largest; a pair in which either entry is null
 * counts as equal.
 */
package com.torbedor.iReader.bookdetails.bean;

import java.util.Comparator;

/**
 * 从小到大
 */
public class CatalogueUpComparator implements Comparator<CatalogueBean> {
    @Override
    public int compare(CatalogueBean o1, CatalogueBean o2) {
        if (o1 != null && o2 != null) {
            return o1.id-o2.id;
        }
        return 0;
    }
}
