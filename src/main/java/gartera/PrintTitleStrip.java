/*
 * Declares an empty public class with no fields or methods.
 */
package gartera;

public class PrintTitleStrip {
}
