package com.mitaria.utils;

import com.mitaria.dict.enhi.Constants;

import java.text.Collator;
import java.util.Comparator;

/** A String comparator for favorites. */
public class FavoritesComparator implements Comparator<String> {
    /**  Instance of collator object to compare strings. */
      Collator myCollator = Collator.getInstance(Constants.OTHER_LOCALE);
    /**
     * Comparison done by collator.
     * @param obj1 The left object.
     * @param obj2 The right object.
     * @return The result of the comparison.
     */
    public int compare(String obj1, String obj2) {
      // Ordering follows the rules of Constants.OTHER_LOCALE, not plain char codes; strings the
      // collator ranks equal count as the same key in a TreeMap.
      return myCollator.compare(obj1, obj2);
    }
}
