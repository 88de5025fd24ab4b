/*
 * Compares models by their sort-letter strings, putting null and "#" after all others.
 */
package per.sue.gear2.widget.pinyin;

import java.util.Comparator;

/**
 * Orders {@link SortModel}s by their sort letter, A to Z, with "#" (and a missing letter) last.
 * Models under the same letter keep their order.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean last1 = l1 == null || "#".equals(l1);
        boolean last2 = l2 == null || "#".equals(l2);
        if (last1 || last2) {
            // Two models in the last group compare equal. A model with "#" against one with "B"
            // gives 1, so it sorts after.
            return last1 == last2 ? 0 : (last1 ? 1 : -1);
        }
        return l1.compareTo(l2);
    }
}
