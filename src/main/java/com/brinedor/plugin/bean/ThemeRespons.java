/*
 * Parses a JSON response into a list of themes and a downSort list. parseToBean returns null when
 * the content is null or empty, or when Gson throws, after printing the stack trace, so callers
 * must check for null. Any list missing from the JSON stays null.
 */
package com.brinedor.plugin.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class ThemeRespons {

    private List<ThemeSortBean> downSort;
    private List<ThemeBean> themes;

    public static ThemeRespons parseToBean(String content) {
        ThemeRespons bean = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                Gson parser = new Gson();
                bean = parser.fromJson(content, ThemeRespons.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    public List<ThemeSortBean> getDownSort() {
        return downSort;
    }

    public void setDownSort(List<ThemeSortBean> downSort) {
        this.downSort = downSort;
    }

    public List<ThemeBean> getThemes() {
        return themes;
    }

    public void setThemes(List<ThemeBean> themes) {
        this.themes = themes;
    }
}
