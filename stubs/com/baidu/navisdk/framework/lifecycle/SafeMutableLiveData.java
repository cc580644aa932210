// Stand-in for the navigation SDK's live data holder (plain MutableLiveData).
package com.baidu.navisdk.framework.lifecycle;

import androidx.lifecycle.MutableLiveData;

public class SafeMutableLiveData<T> extends MutableLiveData<T> {
}
