/*
 * Starts MainActivity through the harness, lets pending work run and then prints the selected
 * bottom-tab index followed by the text the window shows, for a person to read rather than for an
 * assertion to check.
 */
package com.zy.zhiyuanandroid;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;

/**
 * The host's part of a start under Robolectric: starts the backend stand-in, launches MainActivity as the launcher
 * does (MyApp first) and prints what the screen shows. Run by the README's start command, not by `mvn test`.
 */
public class Launch extends AppHarness {

    @Test
    public void launch() {
        MainActivity main = launchMain();
        waitFor(() -> true);
        // The pause between the two waits lets answers still in flight arrive before the screen is
        // printed; an interrupt ends the run without printing.
        try { Thread.sleep(1500); } catch (InterruptedException e) { return; }
        waitFor(() -> true);
        System.out.println("==== MainActivity, selected tab "
                + ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());
        System.out.print(shown(main.getWindow().getDecorView()));
    }
}
