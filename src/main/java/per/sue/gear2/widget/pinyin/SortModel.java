/*
 * A plain holder of three strings, all null until set; PinyinComparator and SortAdapter read the
 * name and the sort letter through the getters.
 */
package per.sue.gear2.widget.pinyin;

/**
 * One row of a pinyin-sorted list: an id, the name shown and the letter it is filed under
 * ("A" to "Z", or "#").
 */
public class SortModel {

    private String id;
    private String name;
    private String sortLetters;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
