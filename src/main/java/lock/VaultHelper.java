package lock;

/**
 * Holds the PIN lock of the running app (set by the PIN screen) for the vault's menu and its
 * "disable" and "forgot" code.
 */
public class VaultHelper<T extends PinBaseActivity> {
    public static VaultCallback current;

    public boolean isPasscodeSet() {
        return current != null && current.isPasscodeSet();
    }

    public void disable() {
        if (current != null) {
            current.disable();
        }
        current = null;
    }
}
