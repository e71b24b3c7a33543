// Stand-in for the CSJ SDK's TTAdConfig fields as CommonUtils.initAdSdk's copied init sets them.
package app.media3;

import java.util.Map;

public class AdConfig {
    public String appId;
    public String appName;
    public boolean useMediation;
    public Object customController;
    public int themeStatus;
    public boolean debug;
    public Object mediationConfig;
    public Map<String, Object> extras;
}
