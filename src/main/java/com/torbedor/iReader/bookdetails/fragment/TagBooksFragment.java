package com.torbedor.iReader.bookdetails.fragment;

import com.torbedor.base.FragmentBase;

/**
 * Describe: 标签书籍界面, shown by the host from its route with the tag under TAG_NAME;
 */
public class TagBooksFragment extends FragmentBase {
    /**
     * Argument key for the tag's name.
     */
    public static final String TAG_NAME = "tag_name";
}
