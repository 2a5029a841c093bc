package com.sellaza.cottonereader;

/**
 * Holds the reader settings in memory only. PreferencesManager loads and saves them. fontType and
 * fontSize stay null until set.
 */
public class ReaderPreferences {
    private int currentPageIndex;   //index of page in pager
    private int currentFirstWordIndex;   //index of first word on the current page in text
    private boolean dayMode;    //day or night mode
    private boolean playSounds; //whether sounds are played
    private FontType fontType;  //font type
    private FontSize fontSize;  //font size

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public int getCurrentFirstWordIndex() {
        return currentFirstWordIndex;
    }

    public void setCurrentFirstWordIndex(int currentFirstWordIndex) {
        this.currentFirstWordIndex = currentFirstWordIndex;
    }

    public boolean isDayMode() {
        return dayMode;
    }

    public void setDayMode(boolean isDayMode) {
        this.dayMode = isDayMode;
    }

    public boolean getPlaySounds() {
        return playSounds;
    }

    public void setPlaySounds(boolean playSounds) {
        this.playSounds = playSounds;
    }

    public FontType getFontType() {
        return fontType;
    }

    public void setFontType(FontType typeFace) {
        this.fontType = typeFace;
    }

    public FontSize getFontSize() {
        return fontSize;
    }

    public void setFontSize(FontSize fontSize) {
        this.fontSize = fontSize;
    }


}
