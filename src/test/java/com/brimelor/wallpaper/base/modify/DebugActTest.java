package com.brimelor.wallpaper.base.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;
import unnamed.WSUrl;

/** The debug page keeps the chosen server and device id, and shows them when opened again. */
@RunWith(RobolectricTestRunner.class)
public class DebugActTest {

    @After
    public void tearDown() {
        SPUtils.getInstance().clear();
    }

    @Test
    public void theChosenServerAndDeviceIdAreKept() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();   // the keys are hidden strings (all ""): another page's value would stand under the same key
        DebugAct page = Robolectric.buildActivity(DebugAct.class).setup().get();
        assertEquals(R.id.rbRelease, ((RadioGroup) page.findViewById(R.id.rgServer)).getCheckedRadioButtonId());

        ((RadioGroup) page.findViewById(R.id.rgServer)).check(R.id.rbPre);
        page.findViewById(R.id.tvSetServer).performClick();
        ((EditText) page.findViewById(R.id.edtDevicesId)).setText("dev-7");
        page.findViewById(R.id.tvSetDevicesId).performClick();
        assertEquals(2, WSUrl.INSTANCE.设置全局环境());
        assertEquals("dev-7", AppConfig.getDeviceId());

        DebugAct again = Robolectric.buildActivity(DebugAct.class).setup().get();
        assertEquals(R.id.rbPre, ((RadioGroup) again.findViewById(R.id.rgServer)).getCheckedRadioButtonId());
        assertEquals("dev-7", ((EditText) again.findViewById(R.id.edtDevicesId)).getText().toString());

        again.findViewById(R.id.imgBack).performClick();
        assertTrue(again.isFinishing());
    }
}
