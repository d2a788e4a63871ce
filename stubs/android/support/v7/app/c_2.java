// Stand-in for the support library's AppCompatActivity: not the real library (an AAR); an android.app.Activity with the support names.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.widget.Toolbar;

public class c_2 extends Activity {

    /** setSupportActionBar: the toolbar becomes this activity's action bar (the theme must have none). */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportFragmentManager */
    public Fragments c() {
        return new Fragments(getFragmentManager());
    }

    /** getSupportActionBar; null when the activity has no action bar. */
    public Bar d() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new Bar(bar);
    }

    /** The fragment manager. */
    public static final class Fragments {
        private final FragmentManager manager;

        Fragments(FragmentManager manager) {
            this.manager = manager;
        }

        /** beginTransaction */
        public Transaction a() {
            return new Transaction(manager.beginTransaction());
        }
    }

    /** A fragment transaction. */
    public static final class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        /** Adds the fragment into the layout's view with id @android:id/list_container. */
        public Transaction a(Fragment fragment) {
            transaction.add(android.R.id.list_container, fragment);
            return this;
        }

        /** commit */
        public int a() {
            return transaction.commit();
        }
    }

    /** The action bar. */
    public static final class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        /** setDisplayHomeAsUpEnabled */
        public void a(boolean showHomeAsUp) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        /** show */
        public void a() {
            bar.show();
        }
    }
}
