package com.pribetor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import java.io.File;

public class StartTest extends AppTestCase {

    @Test
    public void startCopiesFontsAndOpensMainScreen() throws Exception {
        MainActivity main = startApp(app);
        assertTrue(new File(BACKUP_DIR, "DroidSans.ttf").isFile());
        assertTrue(new File(BACKUP_DIR, "Roboto-Regular.ttf").isFile());
        assertTrue(new File(FONT_DIR, "Dejavu-Serif.ttf").isFile());
        assertFalse(new File(FONT_DIR, "DroidSans.ttf").exists());
        assertEquals("Love Fonts", main.mToolbar.getTitle().toString());
    }
}
