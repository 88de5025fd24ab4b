/*
 * Declares an empty generic class with a type parameter T and no members.
 */
package per.sue.gear2.help;

public class ListViewUIHelp<T> {
}
