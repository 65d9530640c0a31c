package com.dradevia.audioext;

/**
 * Ids of the data-binding variables, as the binding classes' setVariable switches on them.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int barVisible = 2;
    public static final int clickListener = 3;
    public static final int clickProxy = 4;
    public static final int decoration = 5;
    public static final int layoutManager = 6;
    public static final int mainViewModel = 7;
    public static final int pagerAdapter = 8;
    public static final int title = 9;
    public static final int viewModel = 10;
    public static final int visible = 11;
}
