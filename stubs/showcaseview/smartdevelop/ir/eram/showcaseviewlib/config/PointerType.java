// Stand-in for the eram showcase view (not served by any registry here): how the pointer from message to target is drawn.
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * Holds only arrow; the library enum also offers circle and none.
 */
public enum PointerType {
    arrow
}
