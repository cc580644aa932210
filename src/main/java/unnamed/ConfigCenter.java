package unnamed;

import com.kotlin.core.bean.KeyBehavios;
import com.kotlin.core.bean.KeyBehaviosList;
import com.kotlin.core.bean.LoadStrBean;
import com.kotlin.core.bean.MatchAppBean;

import java.util.ArrayList;

/**
 * The ad config as the server last answered it; Gson fills the fields from the answer.
 */
public class ConfigCenter {
    private static volatile ConfigCenter instance = new ConfigCenter();

    private MatchAppBean matchApp;
    private LoadStrBean loadStr;
    private int loadFlag;
    private String ecpmThreshold;
    private KeyBehavios keyBehavios;
    private ArrayList<KeyBehaviosList> keyBehaviosList;

    public static ConfigCenter getInstance() {
        return instance;
    }

    /** Replaces the config with the server's answer; an empty answer keeps the current one. */
    public static void load(String json) {
        ConfigCenter config = JsonParser.getInstance().fromJson(json, ConfigCenter.class);
        if (config != null) {
            instance = config;
        }
    }

    public MatchAppBean getMatchApp() { return matchApp; }
    public LoadStrBean getLoadStr() { return loadStr; }
    public int getLoadFlag() { return loadFlag; }
    public String getEcpmThreshold() { return ecpmThreshold; }
    public KeyBehavios getKeyBehavios() { return keyBehavios; }
    public ArrayList<KeyBehaviosList> getKeyBehaviosList() { return keyBehaviosList; }
}
