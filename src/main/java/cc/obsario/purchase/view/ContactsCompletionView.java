/*
 * Token input field for Contacts built on TokenCompleteTextView. Each chosen contact is shown as
 * an inflated token view labelled with its company name, and typed text that matches no contact
 * produces no token. addDatas and removeAll add or remove whole lists of contacts through the
 * library's addObject and removeObject. The latest input connection is kept in a package-visible
 * field.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Contacts;

import com.tokenautocomplete.TokenCompleteTextView;

import java.util.List;

public class ContactsCompletionView extends TokenCompleteTextView<Contacts> {
    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(Contacts person) {
        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent supplies layout params for the token layout, while attachToRoot false
        // leaves placing the view to the library.
        TokenTextView view = (TokenTextView) l.inflate(R.layout.list_item_contact_token, (ViewGroup) getParent(), false);
        view.setText(person.getCompanyName());
        return view;
    }

    // Free text is never turned into a token
    @Override
    public Contacts defaultObject(String completionText) {
        return null;
    }


    public void addDatas(List<Contacts> list) {
        for (Contacts contacts : list) {
            addObject(contacts);
        }
    }


    public void removeAll(List<Contacts> list) {
        for (Contacts contacts : list) {
            removeObject(contacts);
        }
    }

    InputConnection testAccessibleInputConnection;

    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo editorInfo) {
        InputConnection conn = super.onCreateInputConnection(editorInfo);
        testAccessibleInputConnection = conn;
        return conn;
    }
}
