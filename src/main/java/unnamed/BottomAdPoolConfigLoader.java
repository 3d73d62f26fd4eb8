package unnamed;

/**
 * The bottom ad pools' strategy holder that AdPositionConfigManager creates with itself (written
 * from it: it holds nothing the first commit reads yet).
 */
public class BottomAdPoolConfigLoader {
}
