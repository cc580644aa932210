// Stand-in for the navigation SDK's UI context (a logic context holding the models).
package com.baidu.navisdk.pronavi.ui.base;

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext;

public class RGUiContext extends RGBaseLogicContext {
}
