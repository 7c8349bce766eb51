package be.pellatix.podcast;

/**
 * The ids of the podcast module's bindable properties and binding variables (the data binding compiler writes
 * this class; there is none here). 0 stands for every property.
 */
public class BR {
    public static final int _all = 0;

    public static final int model = 1;
}
