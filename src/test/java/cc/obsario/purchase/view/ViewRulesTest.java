/*
 * Checks the shared view helpers: ContactsUtils abbreviations, the completion callbacks of
 * VerificationCodeView, the texts ErrorView and LoadMoreView show, and the layout attributes that
 * PercentTextView and ScrollEditText read. Each test builds its own activity, so none depends on
 * another.
 */
package cc.obsario.purchase.view;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.tools.ContactsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the shared views that screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    @Test
    public void namesAreAbbreviatedToPinyinInitialsAndOthersGoUnderHash() {
        // Each Chinese character gives the upper-case initial of its pinyin. A leading space is
        // dropped and Latin letters are upper-cased.
        assertEquals("ZCWZ", ContactsUtils.getAbbreviation("中车物资"));
        assertEquals("ABC", ContactsUtils.getAbbreviation(" abc"));
        // A name that starts with something other than a letter gets a leading #, and null gives #
        // alone.
        assertEquals("#3HK", ContactsUtils.getAbbreviation("3号库"));
        assertEquals("#", ContactsUtils.getAbbreviation(null));
    }

    @Test
    public void theCodeIsReportedCompleteOnlyWhenEveryDigitIsIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerificationCodeView view = new VerificationCodeView(activity);
        final List<String> events = new ArrayList<>();
        // The listener records every callback in order, so the joined list shows both which
        // callback fired and with what code.
        view.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void verificationCodeComplete(String code) {
                events.add("complete " + code);
            }

            @Override
            public void verificationCodeIncomplete(String code) {
                events.add("incomplete " + code);
            }
        });
        view.setInputData("12");
        // Input longer than six digits is cut to its first six and reported complete. Shorter
        // input, and empty input, is reported incomplete.
        view.setInputData("1234567");
        view.setInputData("");
        assertEquals("[incomplete 12, complete 123456, incomplete ]", events.toString());
    }

    @Test
    public void theEmptyViewTellsNoDataFromANetworkErrorAndTheFooterItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorView error = (ErrorView) LayoutInflater.from(activity).inflate(R.layout.view_error, null);
        TextView text = (TextView) error.findViewById(R.id.content);
        // setImage(true) shows the no-data text, and setImage(false) shows the network-error
        // string from resources.
        error.setImage(true);
        assertEquals("暂无数据", text.getText().toString());
        error.setImage(false);
        assertEquals(activity.getString(R.string.net_work_error), text.getText().toString());

        LoadMoreView more = new LoadMoreView(activity);
        // At its end, the footer shows its end text and hides the progress bar.
        more.setEnd(true);
        assertEquals("没有更多了", ((TextView) more.findViewById(R.id.loading)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.bottom_progress_bar).getVisibility());
    }

    @Test
    public void labelledFieldsTakeTheirTextsFromTheLayoutAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attributes are keyed by resource id, the way they would be read from a layout.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textText, "交货期")
                .addAttribute(R.attr.editText, "30天")
                .addAttribute(R.attr.changeTextColor, "true")
                .build();
        PercentTextView text = new PercentTextView(activity, attrs);
        // With these attributes the label shows an asterisk before textText, and editText becomes
        // the field's text.
        assertEquals("*交货期", ((TextView) text.findViewById(R.id.label)).getText().toString());
        assertEquals("30天", text.getText());

        attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textText, "备注")
                .addAttribute(R.attr.editDisable, "true")
                .build();
        ScrollEditText edit = new ScrollEditText(activity, attrs);
        assertEquals("备注", ((TextView) edit.findViewById(R.id.text)).getText().toString());
        // editDisable set to true leaves the inner EditText disabled.
        assertTrue(!edit.getEditText().isEnabled());
    }
}
