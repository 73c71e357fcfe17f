package com.brinedor.plugin.bean;

/**
 * One entry of the response's downSort list: the package name of a keyboard app, in the order
 * the activate button tries them.
 */
public class ThemeSortBean {
    private String name;

    public String getName() {
        // Returns null while the name has not been set.
        return name;
    }
}
