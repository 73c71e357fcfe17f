package com.brinedor.plugin.util;

import com.brinedor.plugin.PluginConfig;

public class ThemeFileNames {
    /**
     * Built once when this class loads, so later changes to packagePrefix are not picked up.
     */
    public static String fileNamePrefix = "BlueNight_" + PluginConfig.packagePrefix + "_";
}
