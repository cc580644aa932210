// Stand-in for the ad SDK's rule-list entry bean (the rule itself is a JSON string), filled by Gson.
package com.kotlin.core.bean;

public class KeyBehaviosList {
    private String type;
    private String keyBehaviors;

    public String getType() { return type; }
    public String getKeyBehaviors() { return keyBehaviors; }
}
