/*
 * Keeps the reader's settings in one private SharedPreferences file and mirrors them in a
 * ReaderPreferences object. The constructor loads each setting once, the getters read only the
 * in-memory copy, and each setter writes the file before updating the copy. Both stay in step as
 * long as changes go through this class. Fonts are stored by enum ordinal, so reordering FontType
 * or FontSize constants changes what saved numbers mean.
 */
package com.sellaza.cottonereader;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    Context context;
    /**
     * In-memory copy that every getter reads; it differs from the file only if the file is changed
     * outside this class.
     */
    private ReaderPreferences readerPreferences;

    public PreferencesManager(Context context) {
        this.context = context;
        readerPreferences = new ReaderPreferences();

        // Missing keys read as 0 for the indexes and fonts, which picks the first enum constant,
        // while day mode and sounds default to true.
        readerPreferences.setCurrentPageIndex(getShaPreferenceInt(context.getString(R.string.key_pager_current_index), context));
        readerPreferences.setCurrentFirstWordIndex(getShaPreferenceInt(context.getString(R.string.key_pager_current_first_word_index), context));
        readerPreferences.setDayMode(getShaPreferenceBool(context.getString(R.string.key_is_day_mode), context,true));
        readerPreferences.setPlaySounds(getShaPreferenceBool(context.getString(R.string.key_play_sounds), context, true));
        // The saved number indexes values(), so it has to be an ordinal written by setTypeFace or
        // setFontSize.
        readerPreferences.setFontType(FontType.values()[getShaPreferenceInt(context.getString(R.string.key_type_face), context)]);
        readerPreferences.setFontSize(FontSize.values()[getShaPreferenceInt(context.getString(R.string.key_font_size), context)]);
    }

    public ReaderPreferences getReaderPreferences() { return readerPreferences; }

    public int getCurrentPageIndex() { return  readerPreferences.getCurrentPageIndex(); }

    public void setCurrentPageIndex(int index) {
        setShaPreferenceInt(context.getString(R.string.key_pager_current_index), index, context);
        readerPreferences.setCurrentPageIndex(index); }

    public int getCurrentFirstWordIndex() { return  readerPreferences.getCurrentFirstWordIndex(); }

    public void setCurrentFirstWordIndex(int index) {
        setShaPreferenceInt(context.getString(R.string.key_pager_current_first_word_index), index, context);
        readerPreferences.setCurrentFirstWordIndex(index); }

    public boolean isDayMode() {
        return readerPreferences.isDayMode();
    }

    public void setDayMode(boolean isDayMode) {
        setShaPreferenceBool(context.getString(R.string.key_is_day_mode),isDayMode,context);
        readerPreferences.setDayMode(isDayMode);
    }

    public boolean getPlaySounds() {
        return  readerPreferences.getPlaySounds();
    }

    public void setPlaySounds(boolean playSounds) {
        setShaPreferenceBool(context.getString(R.string.key_play_sounds),playSounds,context);
        readerPreferences.setPlaySounds(playSounds);
    }

    public FontType getTypeFace()  { return readerPreferences.getFontType(); }

    public void setTypeFace(FontType typeFace) {
        // Stores the position of the constant, which the constructor turns back into the enum.
        setShaPreferenceInt(context.getString(R.string.key_type_face), typeFace.ordinal(), context);
        readerPreferences.setFontType(typeFace);
    }

    public FontSize getFontSize()  { return readerPreferences.getFontSize(); }

    public void setFontSize(FontSize fontSize) {
        setShaPreferenceInt(context.getString(R.string.key_font_size), fontSize.ordinal(), context);
        readerPreferences.setFontSize(fontSize);
    }

    private void setShaPreferenceInt (String key, int val, Context con)
    {
        // Every read and write opens the same USER_DATA_PREF file, private to this app.
        SharedPreferences settings = con.getSharedPreferences("USER_DATA_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, val);
        // commit blocks until the value is written, and its returned success flag is not checked.
        editor.commit();
    }

    private int getShaPreferenceInt (String key,Context con)
    {
        int retVal = 0;
        SharedPreferences prefs = con.getSharedPreferences("USER_DATA_PREF",Context.MODE_PRIVATE);
        if (prefs.contains(key))
            retVal = prefs.getInt(key, 0);
        return  retVal;
    }

    private void setShaPreferenceBool (String key, boolean val, Context con)
    {
        SharedPreferences settings = con.getSharedPreferences("USER_DATA_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key,val);
        editor.commit();
    }

    private boolean getShaPreferenceBool (String key,Context con)
    {
        boolean retVal = false;
        SharedPreferences prefs = con.getSharedPreferences("USER_DATA_PREF",Context.MODE_PRIVATE);
        if (prefs.contains(key))
            retVal = prefs.getBoolean(key, false);
        return  retVal;
    }

    private boolean getShaPreferenceBool (String key, Context con, boolean defaultValue)
    {
        boolean retVal = defaultValue;
        SharedPreferences prefs = con.getSharedPreferences("USER_DATA_PREF",Context.MODE_PRIVATE);
        if (prefs.contains(key))
            retVal = prefs.getBoolean(key, defaultValue);
        return retVal;
    }
}
