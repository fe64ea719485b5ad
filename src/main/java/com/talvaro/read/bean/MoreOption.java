package com.talvaro.read.bean;

/**
 * An entry of the reader's more-options list: a page style, a theme or a font, with its state.
 */
public class MoreOption {
    public static final int MORE_OPTION_PAGE = 0;
    public static final int MORE_OPTION_THEME = 1;
    public static final int MORE_OPTION_FONT = 2;

    public static final int MORE_OPTION_STATE_USED = 0;
    public static final int MORE_OPTION_STATE_UN_USE = 1;
    public static final int MORE_OPTION_STATE_UN_DOWNLOAD = 2;
    public static final int MORE_OPTION_STATE_DOWNLOADING = 3;
    public static final int MORE_OPTION_STATE_DOWNLOADED = 4;

    private String typeTitle;
    private String name;
    private int iconId;
    private int type;
    private int state;
    private int theme;
    private String fontName;
    private long fontSize;
    private String url;

    /**
     * theme is the reading theme a theme entry applies; fontSize is the font file's size in bytes and url
     * where it is downloaded from.
     */
    public MoreOption(String typeTitle, String name, int iconId, int type, int state, int theme, String fontName, long fontSize, String url) {
        this.typeTitle = typeTitle;
        this.name = name;
        this.iconId = iconId;
        this.type = type;
        this.state = state;
        this.theme = theme;
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.url = url;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTheme() {
        return theme;
    }

    public String getFontName() {
        return fontName;
    }

    public long getFontSize() {
        return fontSize;
    }

    public String getUrl() {
        return url;
    }
}
