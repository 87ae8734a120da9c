// Stand-in for the eram showcase view (not served by any registry here): which tap closes the guide.
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * Holds only outside; the library enum has further dismiss types.
 */
public enum DismissType {
    outside
}
