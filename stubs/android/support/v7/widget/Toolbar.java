// Stand-in for the support library's appcompat-v7 Toolbar (not served by any registry): ucrop 2.2.0 names it in its crop screen's layout and code; as Jetifier would, it is androidx's Toolbar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The support Toolbar under its old name, as the crop screen's layout inflates it. */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    /**
     * The support Toolbar also has one- and three-argument constructors.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
