// Stand-in for the analytics SDK's id-binding callback, only passed through.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
