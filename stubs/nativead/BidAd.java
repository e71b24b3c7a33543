// Stand-in (app.rallelor.DispatchTask only, which must compile whole): a bidding native ad (GDT IBidding) whose win kind 1 reports.
package nativead;

public class BidAd {
    public Bidding ad;

    public double getCpm() {
        return 0;
    }

    public interface Bidding {
        void sendWinNotification(int price);
    }
}
