package unnamed;

/** The extra reward that a reward video grants (AdCallback5.onRewardGranted). */
public class RewardGrantInfo {
}
