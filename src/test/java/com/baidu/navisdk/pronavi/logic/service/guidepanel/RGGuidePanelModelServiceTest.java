/*
 * Checks that RGGuidePanelModelService, built on a context holding an RGGuidePanelModelM, shows
 * the panel at the priority in paramA for code 30001 and hides it for 30002. Other codes leave the
 * panel unchanged.
 */
package com.baidu.navisdk.pronavi.logic.service.guidepanel;

import static org.junit.Assert.*;

import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.pronavi.data.model.RGGuidePanelModelM;
import com.baidu.navisdk.pronavi.ui.base.RGUiContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RGGuidePanelModelServiceTest {
    @Test
    public void showAndHideAtPriorityOtherCodesIgnored() {
        RGUiContext context = new RGUiContext();
        RGGuidePanelModelM panel = new RGGuidePanelModelM();
        context.putModel(RGGuidePanelModelM.class, panel);
        RGGuidePanelModelService<RGUiContext> service = new RGGuidePanelModelService<>(context);

        // Showing returns null from execute and marks priority 5 as shown.
        assertNull(service.execute(new Api(30001).put("paramA", 5)));
        assertTrue(panel.isShow(5));
        // 30003 is neither show nor hide, so priority 5 stays shown.
        service.execute(new Api(30003).put("paramA", 5));
        assertTrue(panel.isShow(5));
        // 30002 with the same priority clears what 30001 set.
        service.execute(new Api(30002).put("paramA", 5));
        assertFalse(panel.isShow(5));
        // 30000 shows nothing at priority 6, so unknown codes do not act as show.
        service.execute(new Api(30000).put("paramA", 6));
        assertFalse(panel.isShow(6));
    }
}
