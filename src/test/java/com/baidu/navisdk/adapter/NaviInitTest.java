/*
 * Checks under Robolectric that BaseMapApp.initBaiDuSdk accepts both privacy agreements and sets
 * up the map SDK with the app context and BD09LL coordinates. It also checks that the navigation
 * manager is inited with log output enabled, that the TTS config holds the app context, and that
 * exactly one broadcast goes out. A second call adds no broadcast.
 */
package com.baidu.navisdk.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.evravio.navigation.enjoy.base.BaseMapApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NaviInitTest {
    @Test
    public void initBaiDuSdkInitsNavigationThenTtsAndBroadcastsOnce() {
        BaseMapApp app = (BaseMapApp) RuntimeEnvironment.getApplication();
        app.initBaiDuSdk();
        assertTrue(LocationClient.isAgreePrivacy());
        assertTrue(SDKInitializer.isAgreePrivacy());
        assertSame(app, SDKInitializer.getContext());
        assertEquals(CoordType.BD09LL, SDKInitializer.getCoordType());
        IBaiduNaviManager navi = BaiduNaviManagerFactory.getBaiduNaviManager();
        assertTrue(navi.isInited());
        assertTrue(navi.isOutLogEnabled());
        BNTTsInitConfig tts = BaiduNaviManagerFactory.getTTSManager().getInitConfig();
        assertSame(app, tts.getContext());
        assertEquals("", tts.getAuthSn());
        // Robolectric's shadow records every broadcast the app sent, so its size counts the sends
        // made by init.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());

        // Calling init again leaves the count at one, so a repeated init does not broadcast again.
        app.initBaiDuSdk();
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}
