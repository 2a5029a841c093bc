/*
 * Keeps IndexEntry objects in insertion order and offers their count, lookup by position and an
 * array of their texts.
 */
package com.sellaza.cottonereader;

import java.util.ArrayList;

public class Index {
    public void addEntry(IndexEntry newEntry){
        entries.add(newEntry);
    }

    public int size(){
        return entries.size();
    }

    public IndexEntry entryAt(int idx){
        return entries.get(idx);
    }

    private ArrayList<IndexEntry> entries;

    public Index() {
        entries = new ArrayList<IndexEntry>();
    }

    /**
     * An empty index yields an empty array; item i holds the text of entry i.
     */
    public String[] getTitlesOfIndex() {
        String[] items = new String[entries.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = entries.get(i).getText();
        }
        return items;
    }
}
