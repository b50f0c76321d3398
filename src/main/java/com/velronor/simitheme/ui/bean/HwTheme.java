/*
 * Serializable record of a theme's descriptive fields: titles in two forms, author, designer,
 * screen, version, fonts in two forms, a brief description and a time. Every value is kept as a
 * raw String, with no parsing or checking here. Setters return the theme so fields can be filled
 * in a chain. HwThemeListBean and InboxBean each hold one.
 */
package com.velronor.simitheme.ui.bean;

import java.io.Serializable;

public class HwTheme implements Serializable {
    private String title;
    private String title_cn;
    private String author;
    private String designer;
    private String screen;
    private String version;
    private String font;
    private String font_cn;
    private String briefinfo;
    /**
     * Unlike InboxBean's own time field, nothing here turns this string into a Date.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public HwTheme setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Getter and setter names keep the field's underscore, so they read getTitle_cn rather than
     * getTitleCn.
     */
    public String getTitle_cn() {
        return title_cn;
    }

    public HwTheme setTitle_cn(String title_cn) {
        this.title_cn = title_cn;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public HwTheme setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getDesigner() {
        return designer;
    }

    public HwTheme setDesigner(String designer) {
        this.designer = designer;
        return this;
    }

    public String getScreen() {
        return screen;
    }

    public HwTheme setScreen(String screen) {
        this.screen = screen;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public HwTheme setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getFont() {
        return font;
    }

    public HwTheme setFont(String font) {
        this.font = font;
        return this;
    }

    public String getFont_cn() {
        return font_cn;
    }

    public HwTheme setFont_cn(String font_cn) {
        this.font_cn = font_cn;
        return this;
    }

    public String getBriefinfo() {
        return briefinfo;
    }

    public HwTheme setBriefinfo(String briefinfo) {
        this.briefinfo = briefinfo;
        return this;
    }

    public String getTime() {
        return time;
    }

    public HwTheme setTime(String time) {
        this.time = time;
        return this;
    }

    /**
     * Each value is wrapped in quotes, so a null field prints as 'null' and cannot be told apart
     * from the literal text null.
     */
    @Override
    public String toString() {
        return "HwTheme{" +
                "title='" + title + '\'' +
                ", title_cn='" + title_cn + '\'' +
                ", author='" + author + '\'' +
                ", designer='" + designer + '\'' +
                ", screen='" + screen + '\'' +
                ", version='" + version + '\'' +
                ", font='" + font + '\'' +
                ", font_cn='" + font_cn + '\'' +
                ", briefinfo='" + briefinfo + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
