/*
 * Exercises ShellManager's command runner with plain sh, reading about 589 KB from seq, and its
 * root probe with the su field swapped by reflection for a shell whose binary cannot start.
 */
package com.pribetor.handler;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Runs only sh and a su that cannot start, never this machine's su. */
@RunWith(RobolectricTestRunner.class)
public class ShellManagerTest {

    @Test(timeout = 60000)
    public void outputLargerThanThePipeIsReadWhole() {
        ShellManager.CommandResult result = new ShellManager().getSH().runWaitFor("seq 100000");
        assertTrue(result.success());
        // The expected tail has no newline after 100000, so getStdOut drops the final line break.
        assertTrue(result.getStdOut().endsWith("\n99999\n100000"));
    }

    @Test
    public void aSuThatCannotStartMeansNoRoot() throws Exception {
        ShellManager manager = new ShellManager();
        Field su = ShellManager.class.getDeclaredField("su");
        su.setAccessible(true);
        su.set(manager, manager.new Shell("no-such-su"));
        assertFalse(manager.isSUPresent(true));
    }
}
