// Stand-in for Tencent GDT's com.qq.e.ads.nativ.NativeExpressADView: one loaded express ad as a
// view. render draws a plain placeholder (onRenderSuccess); put on screen it is exposed
// (onADExposure); a click on it calls onADClicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {

    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;

    NativeExpressADView(Context context, String posId, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return LiteAbstractAD.ECPM;
            }

            @Override
            public String getECPMLevel() {
                return String.valueOf(LiteAbstractAD.ECPM);
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return LiteAbstractAD.extraInfo(posId);
    }

    public void render() {
        TextView ad = new TextView(getContext());
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setMinHeight(200);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        removeAllViews();
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rendered = true;
        listener.onRenderSuccess(this);
        if (isAttachedToWindow()) {
            expose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) {
            expose();
        }
    }

    private void expose() {
        if (!exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void sendWinNotification(Number price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void destroy() {
        removeAllViews();
    }
}
