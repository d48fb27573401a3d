/*
 * Helpers shared by the bidding and inquiry tests. signIn puts a supplier user and a session
 * cookie on the App singleton. find walks a view tree for visible text, and click climbs from that
 * text to the nearest clickable ancestor and taps it. shows polls Host until the screen text
 * contains a string. json and list parse server-shaped JSON and keep the field order.
 */
package cc.obsario.purchase.bid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.model.User;

import org.robolectric.shadows.ShadowDialog;

import cc.obsario.purchase.R;

/**
 * What the bidding and inquiry tests share: a signed-in supplier and finding what a screen shows.
 */
public final class BidTests {
    private BidTests() {
    }

    /** A supplier that has signed in: its code and the audit server's session. */
    public static void signIn() {
        User user = new User();
        user.setCode("S001");
        user.setUsername("supplier01");
        App.getInstance().setUser(user);
        App.getInstance().setCookies("ec-1");
    }

    /** The last visible text view under root whose text is exactly text, or null. */
    public static TextView find(View root, String text) {
        // A hidden view hides its whole subtree, so nothing below it is searched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        TextView found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? (TextView) root : null;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are visited in order, and each later match overwrites the earlier one. If
            // two rows show the same text, the second row's view is returned, and a match inside a
            // child beats the group itself.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView inner = find(group.getChildAt(i), text);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }

    /** Taps the visible text (the last one shown), or the row or button that holds it. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + cc.obsario.purchase.Host.text(activity));
        }
        // A label inside a row is often not clickable itself, so the walk climbs parents until one
        // is. If none is, performClick runs on the topmost View reached.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A record as the server writes it, fields in their order. */
    public static com.alibaba.fastjson.JSONObject json(String text) {
        // OrderedField keeps keys in the order they appear in the text, so iterating the result
        // follows the source order.
        return com.alibaba.fastjson.JSON.parseObject(text, com.alibaba.fastjson.parser.Feature.OrderedField);
    }

    /** A list of records as the server writes it. */
    public static com.alibaba.fastjson.JSONArray list(String text) {
        return (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSON.parse(text, com.alibaba.fastjson.parser.Feature.OrderedField);
    }

    /** Waits until the screen shows text. */
    public static void shows(final Activity activity, final String text) throws Exception {
        try {
            cc.obsario.purchase.Host.until(() -> cc.obsario.purchase.Host.text(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + cc.obsario.purchase.Host.text(activity));
        }
    }

    /** Confirms the dialog on screen. */
    public static void confirm() {
        // A dialog must already be showing and hold a view with id confirm; otherwise this throws
        // a NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }
}
