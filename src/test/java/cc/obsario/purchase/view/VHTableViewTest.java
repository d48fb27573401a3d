/*
 * Exercises VHTableView2 through Table, a small VHBaseAdapter that inflates the app's comparison
 * layouts. Titles and cells are located in the view tree by the text of their tv_title, and
 * horizontal scroll containers by walking parents or children. setUp attaches a 400-pixel-wide
 * table to a fresh activity and idles the main looper, so layout has run before any test reads
 * widths or child counts. Each test gets its own activity and adapter.
 */
package cc.obsario.purchase.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.vhtableview.VHBaseAdapter;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comparison table the detail screens fill from an adapter: a title row, one line of cells
 * per row under its row title, columns as wide as their titles and scrolling together.
 */
@RunWith(RobolectricTestRunner.class)
public class VHTableViewTest {

    /**
     * Rebuilt before every test by setUp.
     */
    private Activity activity;
    private VHTableView2 table;
    private Table adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        table = new VHTableView2(activity);
        FrameLayout root = new FrameLayout(activity);
        // narrower than the columns, so all but the first scroll sideways
        root.addView(table, new FrameLayout.LayoutParams(400, 1200));
        activity.setContentView(root);
        adapter = new Table(activity, new String[]{"物料", "供应商甲", "供应商乙", "供应商丙"}, new String[][]{
                {"钢板", "12.5", "13.0", "12.8"},
                {"交货期", "10天", "15天", "7天"},
                {"螺栓", "0.5", "0.6", "0.4"}});
        table.setAdapter(adapter);
        // Idling the main looper lets posted layout and list population finish; before layout,
        // getWidth reads 0 and the list may have no children.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheTitlesAndEachRowsCellsUnderItsRowTitle() {
        String text = Host.text(activity);
        // The row titles for rows 0 and 2 come from getTableRowTitlrView, which hides odd rows.
        for (String s : new String[]{"物料", "供应商丙", "钢板", "13.0", "交货期", "7天", "螺栓", "0.4", "第0组", "第2组"}) {
            assertTrue(s + " in " + text, text.contains(s));
        }
        // row 1 is not a header row, so its row title takes no room
        assertFalse(text.contains("第1组"));
        // All three rows are laid out as children, since the 1200-pixel height leaves room for
        // them.
        ListView list = table.getListView(activity);
        assertEquals(3, list.getCount());
        assertEquals(3, list.getChildCount());
        // every cell is as wide as its column's title
        for (int col = 0; col < 4; col++) {
            // Only the title TextView gets setWidth in the adapter, so a row-2 cell matching its
            // column's width shows that the table sizes each cell to its column title.
            assertEquals(Table.WIDTHS[col], find(table, adapter.titles[col]).getWidth());
            assertEquals(Table.WIDTHS[col], find(table, adapter.cells[2][col]).getWidth());
        }
    }

    @Test
    public void columnsScrollTogetherAndTheFirstStaysUnlessSetToMove() {
        List<HorizontalScrollView> scrolls = new ArrayList<>();
        collect(table, scrolls);
        assertEquals(4, scrolls.size()); // the title row and three rows
        // Scrolling any one container must move the title row and every other row to the same
        // offset.
        scrolls.get(2).scrollTo(150, 0);
        for (HorizontalScrollView scroll : scrolls) {
            assertEquals(150, scroll.getScrollX());
        }
        // By default the first column, both its title and its row cells, sits outside every scroll
        // container.
        assertNull(scrollOf(find(table, "物料")));
        assertNull(scrollOf(find(table, "钢板")));
        assertNotNull(scrollOf(find(table, "供应商甲")));

        // After setFirstColumnIsMove(true) and a looper pass, the first column is placed inside a
        // scroll container as well.
        table.setFirstColumnIsMove(true);
        shadowOf(getMainLooper()).idle();
        assertNotNull(scrollOf(find(table, "物料")));
        assertNotNull(scrollOf(find(table, "钢板")));
    }

    @Test
    public void changedDataShowsAfterNotifyingTheTablesAdapter() {
        adapter.cells[1][2] = "20天";
        // The change is made in Table's array and announced through the table's getAdapter();
        // after idling, the new value shows and the old one is gone.
        table.getAdapter().notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        assertTrue(Host.text(activity).contains("20天"));
        assertFalse(Host.text(activity).contains("15天"));
    }

    @Test
    public void insideAScrollingScreenTheTableSizedByItsRowsShowsThemAll() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        VHTableView2 tab = new VHTableView2(screen);
        ScrollView scroll = new ScrollView(screen);
        scroll.addView(tab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        screen.setContentView(scroll, new ViewGroup.LayoutParams(480, 800));
        String[][] rows = new String[40][];
        for (int i = 0; i < rows.length; i++) rows[i] = new String[]{"物料" + i, "1", "2", "3"};
        tab.setAdapter(new Table(screen, adapter.titles, rows));
        // This call must follow setAdapter, because the height is computed from the adapter's
        // rows.
        OSUtil.setListViewHeight(tab.getListView(screen));
        shadowOf(getMainLooper()).idle();
        assertEquals(40, tab.getListView(screen).getChildCount());
        assertTrue(Host.text(screen).contains("物料39"));
    }

    /**
     * A local assertNull, because JUnit's is not statically imported in this file.
     */
    private static void assertNull(Object o) {
        assertTrue(o == null);
    }

    /**
     * Walks up the parents and returns the nearest HorizontalScrollView, or null. The loop stops
     * at the first parent that is not a View, such as the view root.
     */
    private static HorizontalScrollView scrollOf(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof HorizontalScrollView) return (HorizontalScrollView) p;
        }
        return null;
    }

    /**
     * Depth-first, so containers are collected in tree order.
     */
    private static void collect(View view, List<HorizontalScrollView> out) {
        if (view instanceof HorizontalScrollView) out.add((HorizontalScrollView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The cell or title (the root the adapter returned) that shows the text. */
    private static View find(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View title = child.findViewById(R.id.tv_title);
                // Requiring the title to be a direct child returns the inflated root of a cell or
                // title, not an outer row that merely contains it.
                if (title != null && title.getParent() == child && text.equals(((TextView) title).getText().toString())) {
                    return child;
                }
                View found = find(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drives the table the way the comparison adapters do, with their layouts. */
    static class Table implements VHBaseAdapter {
        /**
         * Pixel widths of the four title columns, set in getTitleView; together they make 550,
         * more than the 400-pixel table.
         */
        static final int[] WIDTHS = {160, 120, 130, 140};
        final Context context;
        final String[] titles;
        final String[][] cells;

        Table(Context context, String[] titles, String[][] cells) {
            this.context = context;
            this.titles = titles;
            this.cells = cells;
        }

        @Override
        public int getContentRows() {
            return cells.length;
        }

        @Override
        public int getContentColumn() {
            return titles.length;
        }

        @Override
        public View getTitleView(int column, ViewGroup parent) {
            // Inflated with no parent, so the root's layout params are not applied and the width
            // comes only from setWidth on the title.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_comparison_header, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            title.setWidth(WIDTHS[column]);
            title.setText(titles[column]);
            view.findViewById(R.id.angel).setVisibility(View.GONE);
            return view;
        }

        @Override
        public View getTableRowTitlrView(int row, View convertView) {
            // Reuses convertView when the list recycles a row, so only the text and visibility
            // change.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell_header, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText("第" + row + "组");
            // Odd rows hide their row title, which is why the title for row 1 is never found.
            view.setVisibility(row % 2 == 0 ? View.VISIBLE : View.GONE);
            return view;
        }

        @Override
        public View getTableCellView(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.layout_comparison_cell, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(cells[row][column]);
            return view;
        }

        @Override
        public Object getItem(int row) {
            return cells[row];
        }

        @Override
        public void OnClickContentRowItem(int row, View view) {
        }
    }
}
