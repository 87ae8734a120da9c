// Stand-in for the eram showcase view (not served by any registry here): where the message box stands along the target.
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * Holds only center; the library enum also offers auto placement.
 */
public enum Gravity {
    center
}
