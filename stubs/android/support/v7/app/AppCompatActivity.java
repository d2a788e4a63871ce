// Stand-in for the support library's AppCompatActivity: not the real library (an AAR); an android.app.Activity with the support names the app calls.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** The toolbar becomes this activity's action bar (the theme must have none). */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * A new wrapper on the framework FragmentManager on each call, not the support FragmentManager
     * the real method returns.
     */
    public Fragments getSupportFragmentManager() {
        return new Fragments(getFragmentManager());
    }

    /** Null when the activity has no action bar. */
    public Bar getSupportActionBar() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new Bar(bar);
    }

    /** The fragment manager. */
    public static final class Fragments {
        private final FragmentManager manager;

        Fragments(FragmentManager manager) {
            this.manager = manager;
        }

        public Transaction beginTransaction() {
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
        public Transaction add(Fragment fragment) {
            // Always android.R.id.list_container; the real transaction has no one-argument add and
            // takes the container id from the caller.
            transaction.add(android.R.id.list_container, fragment);
            return this;
        }

        public int commit() {
            return transaction.commit();
        }
    }

    /** The action bar. */
    public static final class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        public void show() {
            bar.show();
        }
    }
}
