/*
 * Abstract middle layer that passes the action prefix up to PluginBase.
 */
package com.brinedor.plugin.theme;

public abstract class ThemePlugin extends PluginBase {

    public ThemePlugin(String actionPrefix) {
        super(actionPrefix);
    }
}
