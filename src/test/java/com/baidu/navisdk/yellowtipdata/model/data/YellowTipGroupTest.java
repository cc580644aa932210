/*
 * Checks YellowTipGroup.parseGroupData, which turns a group_yellow_tips_t message into a
 * YellowTipGroup. The group holds the route md5, on-route flag, tab indexes, type, event ids as
 * text, GBK-decoded tag texts and an indexed tip list. A null message yields null. When
 * NavSdkConfig says text tips are unsupported, tips with detail text are dropped and the rest are
 * renumbered. tearDown switches text-tip support back on because that setting is static and would
 * leak into later tests.
 */
package com.baidu.navisdk.yellowtipdata.model.data;

import static org.junit.Assert.*;

import com.baidu.entity.pb.group_yellow_tips_t;
import com.baidu.entity.pb.yellow_tip_t;
import com.baidu.navisdk.NavSdkConfig;
import com.google.protobuf.micro.ByteStringMicro;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YellowTipGroupTest {
    /**
     * Three tips with ids 7, 4 and 5; only id 4 has detail text, so it is the one removed when
     * text tips are off.
     */
    private static group_yellow_tips_t group() throws Exception {
        return new group_yellow_tips_t().addEventIds(0).addEventIds(255)
                .setTag(ByteStringMicro.copyFrom("限行", "GBK"))
                .setTagInfo(ByteStringMicro.copyFrom("尾号", "GBK"))
                .addYellowTips(new yellow_tip_t().setId(7))
                .addYellowTips(new yellow_tip_t().setId(4).setDetailText("detail"))
                .addYellowTips(new yellow_tip_t().setId(5));
    }

    @After
    public void tearDown() {
        NavSdkConfig.setTextTipSupported(true);
    }

    @Test
    public void parsesGroupFields() throws Exception {
        YellowTipGroup g = YellowTipGroup.Companion.parseGroupData("md5", true, 2, 3, group());
        assertEquals("md5", g.getRouteMd5());
        assertTrue(g.onRoute);
        assertEquals(2, g.orgIndexOfTab);
        assertEquals(3, g.type);
        // Event id 255 comes back as ff, so ids are rendered as lowercase hexadecimal text.
        assertEquals(Arrays.asList("", "ff"), g.eventIDs);
        // The tag bytes were GBK-encoded above, so a match here shows the parser decodes them as
        // GBK.
        assertEquals("限行", g.getTag());
        assertEquals("尾号", g.getTagInfo());
        assertEquals(3, g.getYellowTipList().size());
        // indexOfGroup is each tip's position in the kept list, 0 to 2 here.
        for (int i = 0; i < 3; i++) assertEquals(i, g.getYellowTipList().get(i).getIndexOfGroup());
        assertEquals(4, g.getIndexOfTab());
        assertNull(YellowTipGroup.Companion.parseGroupData("md5", true, 2, 3, null));
    }

    @Test
    public void textTipsSkippedWhenUnsupportedKeepingIndexOrder() throws Exception {
        NavSdkConfig.setTextTipSupported(false);
        YellowTipGroup g = YellowTipGroup.Companion.parseGroupData(null, false, 0, 0, group());
        // Tip 4 is dropped, leaving ids 7 and 5.
        assertEquals(2, g.getYellowTipList().size());
        assertEquals(7, g.getYellowTipList().get(0).getId());
        assertEquals(0, g.getYellowTipList().get(0).getIndexOfGroup());
        assertEquals(5, g.getYellowTipList().get(1).getId());
        // Tip 5 gets index 1 instead of its original 2, so indexes follow the kept list, not the
        // message.
        assertEquals(1, g.getYellowTipList().get(1).getIndexOfGroup());
        assertEquals(5, g.getIndexOfTab());
    }
}
