/*
 * Package prefix that ThemeFileNames reads once, when that class loads.
 */
package com.brinedor.plugin;

public class PluginConfig {
    public static String packagePrefix = "";
}
