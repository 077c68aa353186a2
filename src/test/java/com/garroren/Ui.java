/*
 * Drives Robolectric activities the way a user would. open builds and sets up an activity; started
 * and follow wait for the next activity one has launched and open it; tap clicks and then idles
 * the main looper. The list helpers lay a RecyclerView out at a fixed 480 by 1600 so its rows
 * exist as child views, then scroll through them and search them by text. Every wait goes through
 * TestServer.await and so has the same ten-second limit.
 */
package com.garroren;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garroren.view.RootActivity;
import com.garroren.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps the screen tests share, the way a user takes them: open screens, follow what they start, tap, read. */
public final class Ui {
    private Ui() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity has
        // been fully started.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the entry on the home screen and opens the screen it starts. */
    public static <T extends Activity> T fromHome(int entry) {
        // With a null intent, Robolectric builds a default one for RootActivity.
        RootActivity home = open(RootActivity.class, null);
        tap(home.findViewById(entry));
        return follow(home);
    }

    public static Intent started(Activity from) {
        // peek leaves the intent in place while waiting; getNextStartedActivity then removes it,
        // so the next call sees the following start.
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = started(from);
        try {
            // The captured intent, extras included, is handed to the new activity just as the
            // system would hand it over.
            return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap; idling lets ButterKnife's debouncing listener take the next tap again. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void click(RecyclerView list, String text) {
        tap(rowWith(list, text));
    }

    public static void menu(BaseActivity activity, int id) {
        activity.getToolbar().getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list under root once it holds rows rows (the empty view counts as one), laid out so they exist. */
    public static RecyclerView list(View root, int rows) {
        RecyclerView list = root.findViewById(com.govern.cadre.staff.R.id.list);
        TestServer.await(() -> {
            // Layout runs in every round, because rows that arrive from the server become child
            // views only after a layout pass.
            layout(list);
            // Both counts must match, since the adapter can count rows that have not yet been laid
            // out. For example, list(root, 1) also passes for an empty list that shows its empty
            // view.
            return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
        return list;
    }

    private static void layout(RecyclerView list) {
        // An exact fixed size, so the layout does not depend on any window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only attached rows, hence the scroll, the idle
        // and a fresh layout first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first text of every row (a header's title, a person's name), top to bottom. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view in turn, so this also works for lists longer than the
            // laid-out height.
            out.add(text(row(list, i)));
        }
        return out;
    }

    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (find(row, text) != null) {
                return row;
            }
        }
        // fail throws an AssertionError that lists every row's text, so the null return after it
        // is never reached.
        fail("no row " + text + " in " + rows(list));
        return null;
    }

    /** The first visible, non-empty text under v. */
    public static String text(View v) {
        // Searches depth-first, so the first visible non-empty TextView in tree order wins; hidden
        // or empty ones are skipped.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = text(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The text of the view id under root (an activity or a view). */
    public static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) v).getText().toString();
    }

    /** The visible TextView under root showing exactly text, or null. */
    public static TextView find(View root, String text) {
        // Matches the whole text exactly, not a substring.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A load-more while the network is down, then one more once it is back. */
    public static void loadMoreFailingOnce(SmartRefreshLayout layout) {
        // The first load-more fails while offline. Going back online before the second lets a
        // caller check that the failed page is asked for again.
        TestServer.offline(true);
        loadMore(layout);
        TestServer.offline(false);
        loadMore(layout);
    }

    /** One load-more, waited for until the layout has ended it. */
    public static void loadMore(SmartRefreshLayout layout) {
        // autoLoadMore returns false when the layout does not start a load, which fails the test
        // at once instead of waiting.
        assertTrue(layout.autoLoadMore());
        TestServer.await(() -> !loading(layout));
    }

    /** The layout's own load-more state, which its stand-in keeps private. */
    private static boolean loading(SmartRefreshLayout layout) {
        try {
            // Reads the private loading field by reflection; if the field is renamed, this fails
            // with an AssertionError.
            Field loading = SmartRefreshLayout.class.getDeclaredField("loading");
            loading.setAccessible(true);
            return loading.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static AlertDialog dialog() {
        // Returns the latest dialog shown in this test, which may belong to an earlier step of the
        // same test.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String dialogMessage() {
        // The message is read through the shadow, since AlertDialog has no public getter for it.
        return shadowOf(dialog()).getMessage().toString();
    }
}
