// Stand-in for the support library's appcompat-v7 (not served by any registry): ucrop 2.2.0, the only ucrop served, extends this class; as Jetifier would, it is androidx's AppCompatActivity.
package android.support.v7.app;

/**
 * The support AppCompatActivity under its old name, so that UCropActivity loads and
 * UCrop.getIntent can name it; its action bar members take and give the support types.
 */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {

    public void setSupportActionBar(android.support.v7.widget.Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
    }

    @Override
    public ActionBar getSupportActionBar() {
        androidx.appcompat.app.ActionBar actionBar = super.getSupportActionBar();
        // Wraps anew on each call, while AppCompat returns the same action bar.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
