// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;

/**
 * A module's screen: its view is the module's BALayout.
 */
public class ActivityWrapper extends ViewWrapper {
    private BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
        view = ba.vg;
    }

    /**
     * Inflates res/layout/name.xml into the screen. Each view with an id is set into the
     * module's wrapper field "_" + id name, where there is one, and its click raises
     * id name + "_click".
     */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        // The layout is looked up as an Android XML resource in res/layout, unlike B4A, whose
        // LoadLayout reads a designer .bal file from the assets.
        int id = ba.activity.getResources().getIdentifier(layoutFile, "layout", ba.activity.getPackageName());
        LayoutInflater.from(ba.activity).inflate(id, ba.vg, true);
        bind(ba.vg, ba);
    }

    private static void bind(View v, final BA ba) throws Exception {
        if (v.getId() != View.NO_ID) {
            final String name = v.getResources().getResourceEntryName(v.getId());
            try {
                Field field = ba.activity.getClass().getField("_" + name);
                ViewWrapper wrapper = (ViewWrapper) field.get(ba.activity);
                if (wrapper == null) {
                    wrapper = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
                    field.set(ba.activity, wrapper);
                }
                wrapper.view = v;
            } catch (NoSuchFieldException e) {
                // A view that the module never reads needs no field; its click still counts.
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    ba.raiseEvent(clicked, name + "_click");
                }
            });
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++)
                bind(group.getChildAt(i), ba);
        }
    }

    public void AddView(View child, int left, int top, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        ba.vg.addView(child, params);
    }

    public int getWidth() {
        return view.getWidth();
    }

    public int getHeight() {
        return view.getHeight();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void Finish() {
        ba.activity.finish();
    }
}
