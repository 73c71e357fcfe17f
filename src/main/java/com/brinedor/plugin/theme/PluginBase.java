/*
 * Keeps the action prefix that subclasses build broadcast actions from.
 */
package com.brinedor.plugin.theme;

public abstract class PluginBase {
    protected String actionPrefix;

    public PluginBase(String actionPrefix) {
        this.actionPrefix = actionPrefix;
    }

}
