package nl.garnolin.mcdpg.amalia.ui;

/**
 * The ids of the older UI module's binding variables (the data binding compiler writes this class; there is none
 * here). 0 stands for every property; wrapper is the item variable that recycler/wrapper/BaseItemWrapper sets.
 */
public class BR {
    public static final int _all = 0;

    public static final int wrapper = 1;
}
