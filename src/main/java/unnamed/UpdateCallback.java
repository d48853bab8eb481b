package unnamed;

/**
 * Receives the result of an UpdateChecker's check, on the main thread.
 */
public interface UpdateCallback {

	/** Code 0: a newer version is available from UpdateChecker.getVersionInfo(). */
	void onUpdateAction(int code);

	/** The check found no newer version (code 1) or failed (code -1). */
	void showMessage(String message, int code);
}
