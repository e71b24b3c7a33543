// Stand-in for the CSJ SDK's TTCustomController (privacy switches) as CommonUtils.initAdSdk passes it; the defaults.
package adsetup;

public class CsjController {
}
