/*
 * Plain data holder for one theme entry. ThemeRespons.parseToBean fills it with Gson by field
 * name, so JSON keys must match these field names exactly, including themeApkAdress. The adapter
 * reads the name, the preview URL and the type, and the click handlers read the APK address and
 * the package name.
 */
package com.brinedor.plugin.bean;

public class ThemeBean{
    private String themeId;
    private String themePackageName;
    private String themeName;
    private String themePreview;
    private String themeApkAdress;
    /**
     * The adapter gives icons only for 0 and 1. When the JSON has no key for this field, Gson
     * leaves it at 0.
     */
    private int themeType;

    public String getThemeApkAdress() {
        return themeApkAdress;
    }

    public void setThemeApkAdress(String themeApkAdress) {
        this.themeApkAdress = themeApkAdress;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getThemePackageName() {
        return themePackageName;
    }

    public void setThemePackageName(String themePackageName) {
        this.themePackageName = themePackageName;
    }

    public String getThemePreview() {
        return themePreview;
    }

    public void setThemePreview(String themePreview) {
        this.themePreview = themePreview;
    }

    public int getThemeType() {
        return themeType;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }
}
