/*
 * Runnable that rebuilds the home screen by calling populateHome.
 */
package app.brand.view;

public class ReloadRunnable implements Runnable {

    public final HomeFragment holder;

    public ReloadRunnable(HomeFragment homeFragment) {

        this.holder = homeFragment;
    }

    @Override
    public void run() {
        holder.populateHome();
    }
}
