// Stand-in for the interstitial ad library: there is no ad network here, so loading always
// succeeds and the ad is a plain screen with the word "Ad" that Back closes.
package mobi.mindware.admob.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdmobInterstitialsAds {
    /**
     * 2 while an ad is loaded; showing it uses it up.
     */
    public int Status;
    private static AdmobInterstitialsAds showing;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName, String adUnitId) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /**
     * The ad arrives later, as from a network: AdLoaded is raised on the main looper.
     */
    public void LoadAd(final BA ba) {
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                Status = 2;
                ba.raiseEvent(AdmobInterstitialsAds.this, eventName + "_adloaded");
            }
        });
    }

    public void Show(BA ba) {
        Status = 0;
        showing = this;
        ba.raiseEvent(this, eventName + "_adopened");
        ba.activity.startActivity(new Intent(ba.activity, Screen.class));
    }

    /**
     * The ad's screen. Closing it raises AdClosed as it pauses, before the screen under it
     * resumes.
     */
    public static class Screen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("Ad");
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.LTGRAY);
            setContentView(text);
        }

        @Override
        protected void onPause() {
            super.onPause();
            if (isFinishing() && showing != null) {
                AdmobInterstitialsAds ad = showing;
                showing = null;
                ad.ba.raiseEvent2(ad, true, ad.eventName + "_adclosed", false);
            }
        }
    }
}
