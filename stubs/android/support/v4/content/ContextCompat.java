// Stand-in for the support library's support-v4 ContextCompat (not served by any registry): ucrop 2.2.0 calls its getColor and getDrawable; as Jetifier would, it is androidx's ContextCompat.
package android.support.v4.content;

/** The support ContextCompat under its old name; its static methods are androidx's. */
public class ContextCompat extends androidx.core.content.ContextCompat {
}
