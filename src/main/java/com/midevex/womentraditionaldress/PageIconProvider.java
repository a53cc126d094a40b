/*
 * Lets a pager adapter give an icon resource id for each tab position.
 */
package com.midevex.womentraditionaldress;

public abstract interface PageIconProvider
{
    public abstract int getPageIconResId(int position);
}
