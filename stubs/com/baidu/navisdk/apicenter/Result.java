// Stand-in for the navigation SDK's API result type.
package com.baidu.navisdk.apicenter;

public class Result {
}
