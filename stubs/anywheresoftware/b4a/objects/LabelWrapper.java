// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ViewWrapper {
    public String getText() {
        return ((TextView) view).getText().toString();
    }

    public void setText(CharSequence text) {
        ((TextView) view).setText(text);
    }
}
