package app.dialog;

/**
 * The main-screen tab to open next: handleAction's "search" target sets "2" before it starts
 * MainActivity.
 */
public class NavigationState {
    public static String pendingTab;
}
