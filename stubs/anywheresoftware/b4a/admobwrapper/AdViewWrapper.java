// Stand-in for the AdMob banner library: there is no ad network here, so the banner is a plain
// grey view with the word "Ad", and loading it always succeeds.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    private BA ba;
    private String eventName;
    private TextView view;

    public void Initialize(BA ba, String eventName, String adUnitId) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        view = new TextView(ba.activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
    }

    public View getObject() {
        return view;
    }

    /**
     * An ad arrives later, as from a network: ReceiveAd is raised on the main looper.
     */
    public void LoadAd() {
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                ba.raiseEvent(AdViewWrapper.this, eventName + "_receivead");
            }
        });
    }

    public void Pause() {
        // A plain view has no ad refresh to pause.
    }

    public void Resume() {
    }
}
