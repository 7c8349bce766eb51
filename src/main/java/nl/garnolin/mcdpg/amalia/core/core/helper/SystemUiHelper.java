package nl.garnolin.mcdpg.amalia.core.core.helper;

/**
 * Hides and shows the system UI (status and navigation bars) of an activity; written from its
 * implementations (SystemUiHelperImplICS, SystemUiHelperImplKK), which name its listener.
 */
public final class SystemUiHelper {

  private SystemUiHelper() {
  }

  /** Told when the system UI becomes visible or hidden. */
  public interface OnVisibilityChangeListener {
    void onVisibilityChange(boolean visible);
  }
}
