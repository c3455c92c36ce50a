package billing;

/**
 * Billing stand-in: the app-store billing service is not rebuilt. Every plan answers unpaid
 * unless a test's own call to setPlanActive marks it active; no main code calls that.
 */
public class BillingState {
    private static final boolean[] activePlans = new boolean[4];

    /**
     * For tests only: plan is 1 to 4
     */
    public static void setPlanActive(int plan, boolean active) {
        activePlans[plan - 1] = active;
    }

    public static boolean isFirstPlanActive() {
        return activePlans[0];
    }

    public static boolean isSecondPlanActive() {
        return activePlans[1];
    }

    public static boolean isThirdPlanActive() {
        return activePlans[2];
    }

    public static boolean isFourthPlanActive() {
        return activePlans[3];
    }
}
