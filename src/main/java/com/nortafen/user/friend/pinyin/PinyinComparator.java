/*
 * Sorts BookData by its index string. "#" goes after every other index, and all other pairs
 * compare as plain strings.
 */
package com.nortafen.user.friend.pinyin;

import com.nortafen.user.friend.book.entity.BookData;

import java.util.Comparator;

/**
 * Orders contacts by their index letter A–Z, with "#" last.
 */
public class PinyinComparator implements Comparator<BookData> {

    /**
     * Created on the first getInstance call and returned for every later call.
     */
    private static PinyinComparator instance;

    public static PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(BookData o1, BookData o2) {
        if (o1.index.equals("#") && !o2.index.equals("#")) {
            return 1;
        } else if (!o1.index.equals("#") && o2.index.equals("#")) {
            return -1;
        }
        // Reached when both or neither index is "#". Two "#" entries compare equal, and "B"
        // against "D" gives a negative result.
        return o1.index.compareTo(o2.index);
    }
}
